/*
 * Gives the blank key the confirm step: each press builds a new RetryDispatchAction from the kept
 * manager and runs it.
 */
package main;

import unnamed.Action;

final class DispatchAction implements Action {
   private ScreenManager manager;

   DispatchAction(ScreenManager manager) {
      this.manager = manager;
   }

   /**
    * The blank key does what "Đồng ý" does.
    */
   public final void execute() {
      new RetryDispatchAction(this.manager).execute();
   }
}
