package unnamed;

final class SelectPlayableItemFirst implements Action {
   private BetResultScreen owner;

   SelectPlayableItemFirst(BetResultScreen owner) {
      this.owner = owner;
   }

   public final void invoke() {
      int attempt = 0;

      // Every attempt reads the same selectedIndex. The select is sent only if that entry has
      // locked or hidden set; otherwise nothing happens, including when results is empty.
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

      // Choosing is cleared and the choice is recorded before the packet is sent.
      this.owner.choosing = false;
      BetResultScreen.chosenIndex = this.owner.selectedIndex;
      Session.selectedId = ((RankEntry)BetResultScreen.results.elementAt(this.owner.selectedIndex)).id;
      PacketSender.sendSelect(((RankEntry)BetResultScreen.results.elementAt(this.owner.selectedIndex)).id);
   }
}
