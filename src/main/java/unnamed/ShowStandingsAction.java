/*
 * Executing opens a new RankingScreen3; the ScrollScreen passed to the constructor is neither
 * stored nor used.
 */
package unnamed;

import main.ScreenManager;

/**
 * "Quay lại" of the team statistics and of a team's match list: back to the standings, whose rows
 * and selected team are kept.
 */
final class ShowStandingsAction implements Action {
   ShowStandingsAction(ScrollScreen screen) {
   }

   public final void execute() {
      ScreenManager.instance.showScreen(new RankingScreen3(), true, true);
   }
}
