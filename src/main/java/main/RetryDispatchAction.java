/*
 * Confirms the registration dialog. It unlocks input, then passes the user name and phone held by
 * the manager to the current screen's SMS step; that screen must be a RegisterScreen, or the cast
 * throws ClassCastException.
 */
package main;

import unnamed.Action;
import unnamed.RegisterScreen;
import unnamed.ScrollScreen;

final class RetryDispatchAction implements Action {
   private ScreenManager manager;

   RetryDispatchAction(ScreenManager manager) {
      this.manager = manager;
   }

   /**
    * "Đồng ý": closes the dialog and offers the registration SMS to the number of the reply.
    */
   public final void execute() {
      ScrollScreen.inputLocked = false;
      ((RegisterScreen)ScreenManager.currentScreen).sendSmsRegistration(this.manager.pendingUserName, this.manager.pendingPhone);
   }
}
