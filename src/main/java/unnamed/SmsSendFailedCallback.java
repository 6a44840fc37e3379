/*
 * Shows a fixed SMS failure message; the constructor argument is ignored.
 */
package unnamed;

final class SmsSendFailedCallback implements Action {
   SmsSendFailedCallback(StringTable screen) {
   }

   public final void execute() {
      BaseScreen.showMessage("Tin nh\u1eafn g\u1eedi kh\u00f4ng th\u00e0nh c\u00f4ng.");
   }
}
