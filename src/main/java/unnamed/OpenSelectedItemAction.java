/*
 * Clears giftShown, then sends through sendByte43 the id at the owner's selectedIndex in the ids
 * array of MainMenuScreen's first entry.
 */
package unnamed;

final class OpenSelectedItemAction implements Action {
   private MainMenuScreen owner;

   OpenSelectedItemAction(MainMenuScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      GiftGridScreen.giftShown = false;
      PacketSender.sendByte43(((RewardEntry)MainMenuScreen.entries.elementAt(0)).ids[this.owner.selectedIndex]);
   }
}
