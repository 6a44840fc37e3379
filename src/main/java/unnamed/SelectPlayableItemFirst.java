package unnamed;

final class SelectPlayableItemFirst implements Action {
   private BetResultScreen owner;

   SelectPlayableItemFirst(BetResultScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      int attempt = 0;

      // Every attempt reads the same selectedRow. The request is sent only if that round has a
      // score, i.e. it was played; otherwise nothing happens, including when results is empty.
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

      // The loading flag is cleared and the row is recorded before the packet is sent.
      this.owner.finished = false;
      BetResultScreen.savedIndex = this.owner.selectedRow;
      Session.selectedWeek = ((RoundEntry)BetResultScreen.results.elementAt(this.owner.selectedRow)).week;
      PacketSender.sendShort29(((RoundEntry)BetResultScreen.results.elementAt(this.owner.selectedRow)).week);
   }
}
