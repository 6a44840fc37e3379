/*
 * Shows a new RankingScreen3 through ScreenManager; the PlayerListScreen argument is not kept.
 */
package unnamed;

import main.ScreenManager;

final class OpenLobbyScreenAction implements Action {
   OpenLobbyScreenAction(PlayerListScreen screen) {
   }

   public final void execute() {
      ScreenManager.instance.showScreen(new RankingScreen3(), true, true);
   }
}
