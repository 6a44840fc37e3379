/*
 * Replaces the current screen with a new FindFriendScreen through ScreenManager; the menu action
 * argument is ignored.
 */
package unnamed;

import main.ScreenManager;

final class OpenFindFriendScreenAction implements Action {
   OpenFindFriendScreenAction(FriendMenuAction menuAction) {
   }

   public final void execute() {
      ScreenManager.instance.showScreen(new FindFriendScreen(), true, true);
   }
}
