/*
 * Executing shows a message saying the SMS could not be sent.
 */
package unnamed;

final class SmsCancelAction implements Action {
   SmsCancelAction(RegisterScreen screen) {
   }

   public final void execute() {
      ScrollScreen.showMessage("Tin nhắn gửi không thành công.");
   }
}
