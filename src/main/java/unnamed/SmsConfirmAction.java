/*
 * Executing replaces the current screen with a new LoginScreen; the RegisterScreen argument is
 * ignored.
 */
package unnamed;

import main.ScreenManager;

final class SmsConfirmAction implements Action {
   SmsConfirmAction(RegisterScreen screen) {
   }

   /**
    * The registration SMS went out, which creates the account: back to the login form.
    */
   public final void execute() {
      ScreenManager.instance.showScreen(new LoginScreen(), true, true);
   }
}
