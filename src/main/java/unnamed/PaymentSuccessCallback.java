package unnamed;

/**
 * Only shows the success message. The screen argument is not stored.
 */
final class PaymentSuccessCallback implements Action {
   PaymentSuccessCallback(PaymentScreen screen) {
   }

   public final void invoke() {
      BaseScreen.showMessage("Chúc mừng bạn đã nạp tiền thành công.");
   }
}
