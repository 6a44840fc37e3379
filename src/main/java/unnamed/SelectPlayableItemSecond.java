package unnamed;

final class SelectPlayableItemSecond implements Action {
   private BetResultScreen owner;

   SelectPlayableItemSecond(BetResultScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      int attempt = 0;

      // The index is never advanced, so this is one check repeated up to results.size() times.
      // Empty results return immediately without sending.
      while(true) {
         if(attempt >= BetResultScreen.results.size()) {
            return;
         }

         RankEntry entry = (RankEntry)BetResultScreen.results.elementAt(this.owner.selectedIndex);
         if(entry.locked != 0 || entry.hidden != 0) {
            break;
         }

         ++attempt;
      }

      // State is stored in the screen and Session before sendSelect.
      this.owner.choosing = false;
      BetResultScreen.chosenIndex = this.owner.selectedIndex;
      Session.selectedId = ((RankEntry)BetResultScreen.results.elementAt(this.owner.selectedIndex)).id;
      PacketSender.sendSelect(((RankEntry)BetResultScreen.results.elementAt(this.owner.selectedIndex)).id);
   }
}
