/*
 * Checks the three sign-up fields in turn and shows the message for the first one that fails. Only
 * when the name and the password are non-empty and the retyped password matches does it send the
 * name as request 20; the password is not sent at this step.
 */
package unnamed;

final class RegisterAction implements Action {
   private RegisterScreen screen;

   RegisterAction(RegisterScreen screen) {
      this.screen = screen;
   }

   /**
    * "Đăng ký": asks the server whether the name is free; its reply offers the SMS that creates
    * the account.
    */
   public final void execute() {
      String username = this.screen.usernameField.getText();
      String password = this.screen.passwordField.getText();
      if (username.equals("")) {
         ScrollScreen.showMessage("Vui lòng nhập tên tài khoản");
      } else if (password.equals("")) {
         ScrollScreen.showMessage("Vui lòng nhập mật khẩu");
      } else if (!password.equals(this.screen.retypePasswordField.getText())) {
         ScrollScreen.showMessage("Mật khẩu nhập lại không đúng");
      } else {
         PacketSender.sendString20(username);
      }
   }
}
