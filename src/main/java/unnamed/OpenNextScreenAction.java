package unnamed;

import main.ScreenManager;

final class OpenNextScreenAction implements Action {
   OpenNextScreenAction(GiftGridScreen screen) {
   }

   public final void invoke() {
      // The flag is cleared before NextScreen is shown.
      GiftGridScreen.active = false;
      ScreenManager.instance.showScreen(new NextScreen(), true, true);
   }
}
