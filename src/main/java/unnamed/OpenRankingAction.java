/*
 * Shows a new RankingScreen3; the constructor argument is not kept.
 */
package unnamed;

import main.ScreenManager;

final class OpenRankingAction implements Action {
  OpenRankingAction(final RankingScreen4 screen) {
  }

  @Override
  public final void execute() {
    ScreenManager.instance.showScreen(new RankingScreen3(), true, true);
  }
}
