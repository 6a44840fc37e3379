/*
 * Resets the win count, shows a new bet result screen, then clears the transitioning flag.
 */
package unnamed;

import main.ScreenManager;

final class ShowBetResultAction implements Action {
  ShowBetResultAction(final ResultScreen2 screen) {
  }

  @Override
  public final void execute() {
    ResultScreen2.winCount = 0;
    ScreenManager.instance.showScreen(new BetResultScreen(), true, true);
    ScrollScreen.transitioning = false;
  }
}
