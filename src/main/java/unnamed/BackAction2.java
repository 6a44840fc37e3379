/*
 * Picks the back target by the constructor used and shows a new screen, with the same two flags
 * for either target.
 */
package unnamed;

import main.ScreenManager;

/**
 * "Quay lại" of the contact page, back home, and of a player's profile, back to the players of
 * the team, whose list is kept.
 */
final class BackAction2 implements Action {
   /**
    * True only when built for a TeamInfoScreen.
    */
   private boolean toPlayers;

   BackAction2(ContactScreen screen) {
   }

   BackAction2(TeamInfoScreen screen) {
      this.toPlayers = true;
   }

   public final void execute() {
      ScreenManager.instance.showScreen(this.toPlayers ? new PlayerListScreen() : new HomeScreen(), true, true);
   }
}
