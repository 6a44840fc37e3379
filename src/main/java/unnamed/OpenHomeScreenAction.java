/*
 * Clears GiftGridScreen.giftShown first, so the gift grid's navigation is enabled again, then
 * shows a new HomeScreen.
 */
package unnamed;

import main.ScreenManager;

final class OpenHomeScreenAction implements Action {
   OpenHomeScreenAction(MainMenuScreen screen) {
   }

   public final void execute() {
      GiftGridScreen.giftShown = false;
      ScreenManager.instance.showScreen(new HomeScreen(), true, true);
   }
}
