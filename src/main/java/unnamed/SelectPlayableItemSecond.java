/*
 * Requests the round at the owner's selectedRow through sendShort29 with its week, but only when
 * that round has a nonzero score. The loop reads the same row on every pass, so it either breaks
 * on the first pass or returns after results.size() passes. Empty results return at once.
 */
package unnamed;

final class SelectPlayableItemSecond implements Action {
   private BetResultScreen owner;

   SelectPlayableItemSecond(BetResultScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      int attempt = 0;

      while(true) {
         if(attempt >= BetResultScreen.results.size()) {
            return;
         }

         RoundEntry entry = (RoundEntry)BetResultScreen.results.elementAt(this.owner.selectedRow);
         if(entry.scoreFor != 0 || entry.scoreAgainst != 0) {
            break;
         }

         ++attempt;
      }

      // State is stored in the screen and Session before sendShort29.
      this.owner.finished = false;
      BetResultScreen.savedIndex = this.owner.selectedRow;
      Session.selectedWeek = ((RoundEntry)BetResultScreen.results.elementAt(this.owner.selectedRow)).week;
      PacketSender.sendShort29(((RoundEntry)BetResultScreen.results.elementAt(this.owner.selectedRow)).week);
   }
}
