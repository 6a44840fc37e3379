/*
 * Reads the owner's selectedIndex at the moment the key is pressed, so the request names whichever
 * row is highlighted then.
 */
package unnamed;

/**
 * "Chọn" on a team's match list: asks for the selected match's detail with source 1, so the
 * detail's back key returns to this list.
 */
final class OpenMatchAction implements Action {
   private MatchListScreen owner;

   OpenMatchAction(MatchListScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      // An empty list shows a notice instead, since elementAt on an empty Vector would throw.
      if (MatchListScreen.items.size() > 0) {
         PacketSender.sendByteInt17(1, ((BetEntry)MatchListScreen.items.elementAt(this.owner.selectedIndex)).matchId);
      } else {
         ScrollScreen.showMessage("Chưa có thông tin");
      }
   }
}
