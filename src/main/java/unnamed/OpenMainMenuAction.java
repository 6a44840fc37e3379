/*
 * Action that replaces the current screen with a new HomeScreen; the form passed to the
 * constructor is not kept.
 */
package unnamed;

import main.ScreenManager;

final class OpenMainMenuAction
  implements Action
{
  OpenMainMenuAction(RegistrationForm form)
  {
  }

  public final void execute() {
    ScreenManager.instance.showScreen(new HomeScreen(), true, true);
  }
}
