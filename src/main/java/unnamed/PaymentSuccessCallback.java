/*
 * Shows a fixed success message through BaseScreen.showMessage; the constructor argument is
 * ignored.
 */
package unnamed;

final class PaymentSuccessCallback implements Action {
   PaymentSuccessCallback(StringTable screen) {
   }

   public final void execute() {
      BaseScreen.showMessage("Chúc mừng bạn đã nạp tiền thành công.");
   }
}
