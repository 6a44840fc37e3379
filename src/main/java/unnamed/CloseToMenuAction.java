/*
 * Unlocks scroll-screen input, clears the gift flag, then shows a new main menu.
 */
package unnamed;

import main.ScreenManager;

final class CloseToMenuAction implements Action {
  CloseToMenuAction(final GameListener listener) {
  }

  @Override
  public final void execute() {
    ScrollScreen.inputLocked = false;
    GiftGridScreen.giftShown = false;
    ScreenManager.instance.showScreen(new MainMenuScreen(), true, true);
  }
}
