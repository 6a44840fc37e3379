package main;

import unnamed.Action;
import unnamed.RegisterScreen;
import unnamed.ScrollScreen;

final class DispatchAction implements Action {
   private ScreenManager manager;

   DispatchAction(ScreenManager manager) {
      this.manager = manager;
   }

   /**
    * The blank key does what "Đồng ý" does.
    */
   public final void execute() {
      ScrollScreen.inputLocked = false;
      ((RegisterScreen)ScreenManager.currentScreen).sendSmsRegistration(this.manager.pendingUserName, this.manager.pendingPhone);
   }
}
