/*
 * Forwards the key to its ScoreboardScreen's openSelected; the action keeps no selection of its
 * own.
 */
package unnamed;

final class HubEntryAction implements Action {
   private ScoreboardScreen screen;

   HubEntryAction(ScoreboardScreen screen) {
      this.screen = screen;
   }

   /**
    * "Chọn": sends the request of the row chosen on the betting hub.
    */
   public final void execute() {
      this.screen.openSelected();
   }
}
