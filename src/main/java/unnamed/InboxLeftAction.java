/*
 * Ignores its screen argument; each run builds a fresh HomeScreen, which scrolls to the static
 * HomeScreen.selectedIndex.
 */
package unnamed;

import main.ScreenManager;

final class InboxLeftAction implements Action {
   InboxLeftAction(InboxScreen screen) {
   }

   /**
    * The blank key does what "Quay lại" does: back home.
    */
   public final void execute() {
      ScreenManager.instance.showScreen(new HomeScreen(), true, true);
   }
}
