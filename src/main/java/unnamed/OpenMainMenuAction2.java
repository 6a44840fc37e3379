package unnamed;

import main.ScreenManager;

final class OpenMainMenuAction2 implements Action {
   OpenMainMenuAction2(ScoreboardScreen screen) {
   }

   public final void execute() {
      // A new home menu is created on every invocation.
      ScreenManager.instance.showScreen(new HomeScreen(), true, true);
   }
}
