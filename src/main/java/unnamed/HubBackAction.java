/*
 * Each constructor fixes target and ignores the screen it is given; execute maps 37 and 32 to
 * requests, while 0 builds a FindFriendScreen locally.
 */
package unnamed;

import main.ScreenManager;

/**
 * "Quay lại" of the top fans (asks for the betting hub again), of the friend search form (asks
 * for the friend list again) and of the accounts found (shows the search form).
 */
final class HubBackAction implements Action {
   /** 37 the hub, 32 the friend list, 0 the search form. */
   private int target;

   HubBackAction(TopScoreScreen screen) {
      this.target = 37;
   }

   HubBackAction(FindFriendScreen screen) {
      this.target = 32;
   }

   /**
    * Leaves target at its default of 0, which execute treats as the search form.
    */
   HubBackAction(AccountSearchScreen screen) {
   }

   public final void execute() {
      if (this.target == 37) {
         PacketSender.send37();
      } else if (this.target == 32) {
         PacketSender.sendShort32(1);
      } else {
         ScreenManager.instance.showScreen(new FindFriendScreen(), true, true);
      }
   }
}
