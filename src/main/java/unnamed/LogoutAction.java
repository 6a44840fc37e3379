/*
 * Action that exits the app. Before that it writes flag 0 when remember is set, leaving the saved
 * credentials alone, or blanks them and writes flag 1.
 */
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
      Storage.save("user", "");
      Storage.save("pass", "");
      Storage.save("co", 1);
      Storage.save("co", 1);
    }
      MainMidlet.getInstance().exitApp();
  }
}
