package unnamed;

import main.ScreenManager;

final class OpenNextScreenAction implements Action {
   OpenNextScreenAction(GiftGridScreen screen) {
   }

   public final void execute() {
      // The flag is cleared before the home menu is shown.
      GiftGridScreen.active = false;
      ScreenManager.instance.showScreen(new HomeScreen(), true, true);
   }
}
