package unnamed;

import main.ScreenManager;

final class OpenMainMenuAction2 implements Action {
   OpenMainMenuAction2(Screen screen) {
   }

   public final void invoke() {
      // A new MainMenu is created on every invocation.
      ScreenManager.instance.showScreen(new MainMenu(), true, true);
   }
}
