/*
 * Executing always opens a new PlayerListScreen; the TeamInfoScreen passed to the constructor is
 * neither kept nor used.
 */
package unnamed;

import main.ScreenManager;

final class SecondAction implements Action {
   SecondAction(TeamInfoScreen screen) {
   }

   /**
    * The blank key does what "Quay lại" does: back to the players of the team.
    */
   public final void execute() {
      ScreenManager.instance.showScreen(new PlayerListScreen(), true, true);
   }
}
