package unnamed;

import main.ScreenManager;

final class OpenRegisterAction
  implements Action
{
  OpenRegisterAction(RegisterMenuAction menuAction)
  {
  }

  public final void run()
  {
    ScreenManager.instance.showScreen(new RegisterScreen(), true, true);
  }
}
