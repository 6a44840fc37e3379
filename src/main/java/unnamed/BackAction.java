/*
 * Picks between two back routes by which constructor built it.
 */
package unnamed;

import main.ScreenManager;

/**
 * "Quay lại" of the lists opened from the betting hub, which it asks for again, and of the
 * screens opened from home, which it shows again.
 */
final class BackAction implements Action {
   /**
    * True only for the RankingScreen and AvatarPickScreen constructors; the others go home.
    */
   private boolean toHub;

   BackAction(RankingScreen screen) {
      this.toHub = true;
   }

   BackAction(AvatarPickScreen screen) {
      this.toHub = true;
   }

   BackAction(InboxScreen screen) {
   }

   BackAction(RankingScreen3 screen) {
   }

   /**
    * The hub route only sends packet 37 and leaves the change of screen to the reply; the home
    * route shows a new HomeScreen directly.
    */
   public final void execute() {
      if (this.toHub) {
         PacketSender.send37();
      } else {
         ScreenManager.instance.showScreen(new HomeScreen(), true, true);
      }
   }
}
