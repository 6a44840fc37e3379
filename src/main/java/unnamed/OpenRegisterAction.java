/*
 * Action that shows a freshly built RegisterScreen; the constructor argument is not kept.
 */
package unnamed;

import main.ScreenManager;

final class OpenRegisterAction
  implements Action
{
  OpenRegisterAction(RegisterMenuAction menuAction)
  {
  }

  public final void execute()
  {
    ScreenManager.instance.showScreen(new RegisterScreen(), true, true);
  }
}
