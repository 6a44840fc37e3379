package unnamed;

import main.MainMidlet;

final class LogoutAction
  implements Action
{
  LogoutAction(RegisterMenuAction menuAction)
  {
  }

  public final void execute()
  {
      if (LoginOptions.remember) {
      Storage.save("co", 0);
     } else {
      String emptyUser = "";
      String emptyPass = "";
      Storage.save("user", emptyUser);
      Storage.save("pass", emptyPass);
      Storage.save("co", 1);
      Storage.save("co", 1);
    }
      MainMidlet.getInstance().exitApp();
  }
}
