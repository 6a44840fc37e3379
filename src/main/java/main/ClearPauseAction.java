/*
 * Dismisses the open dialog only by clearing ScrollScreen.inputLocked; nothing is sent, and the
 * manager argument is not kept.
 */
package main;

import unnamed.Action;
import unnamed.ScrollScreen;

final class ClearPauseAction implements Action {
   ClearPauseAction(ScreenManager manager) {
   }

   /**
    * "Không": only closes the dialog.
    */
   public final void execute() {
      ScrollScreen.inputLocked = false;
   }
}
