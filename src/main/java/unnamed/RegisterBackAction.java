/*
 * Ignores the screen passed in; running it replaces the screen with a new LoginScreen.
 */
package unnamed;

import main.ScreenManager;

final class RegisterBackAction implements Action {
   RegisterBackAction(RegisterScreen screen) {
   }

   public final void execute() {
      ScreenManager.instance.showScreen(new LoginScreen(), true, true);
   }
}
