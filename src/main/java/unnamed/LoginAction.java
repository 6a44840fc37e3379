/*
 * Action that checks the login screen's username and password and sends them through PacketSender.
 * Afterwards it stores or clears them in persistent storage, depending on the remember option.
 */
package unnamed;

final class LoginAction
  implements Action
{
  private LoginScreen screen;

  LoginAction(LoginScreen screen)
  {
    this.screen = screen;
  }

  public final void execute() {
    String username = this.screen.usernameField.getText();
    String password = this.screen.passwordField.getText();
   // An empty username stops here with a message, before anything is sent or saved.
   if (username.equals(""))
   {
      ScrollScreen.showMessage("Vui lòng nhập tên tài khoản. Nếu chưa có tài khoản vui lòng chọn menu để đăng ký tài khoản mới.");
      return;
    }
      if (password.equals(""))
    {
     ScrollScreen.showMessage("Vui lòng nhập mật khẩu");
      return;
    }
    
    if (username.length() <= 0) {
      ScrollScreen.showMessage("Sai tên tài khoản");
      return;
    }
    if (password.length() <= 0) {
      ScrollScreen.showMessage("Sai mật khẩu");
      return;
    }
    // The remember choice is applied only after the credentials are sent.
    PacketSender.instance.sendStringsWithVersion(username, password);
    // With remember set, both values are kept and "co" becomes 0; otherwise both are blanked and
    // "co" becomes 1.
    if (LoginOptions.remember) {
      Storage.save("user", username);
      Storage.save("pass", password);
      Storage.save("co", 0);
    } else {
      Storage.save("user", "");
      Storage.save("pass", "");
      Storage.save("co", 1);
    }
  }
}
