/*
 * Shows a new RankingScreen3 through ScreenManager; the SortedListScreen argument is not stored
 * anywhere.
 */
package unnamed;

import main.ScreenManager;

final class OpenRankingScreenAction implements Action {
   OpenRankingScreenAction(SortedListScreen screen) {
   }

   public final void execute() {
      ScreenManager.instance.showScreen(new RankingScreen3(), true, true);
   }
}
