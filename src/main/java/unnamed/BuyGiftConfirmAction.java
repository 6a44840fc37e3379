/*
 * Run, it sends the id of the first ShopItemScreen item through PacketSender.sendShort48.
 */
package unnamed;

final class BuyGiftConfirmAction implements Action {
   BuyGiftConfirmAction(BuyGiftPromptAction prompt) {
   }

   public final void execute() {
      PacketSender.sendShort48(((GameEntry)ShopItemScreen.items.elementAt(0)).id);
   }
}
