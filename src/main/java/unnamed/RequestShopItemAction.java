/*
 * Sends the id of the first ShopItemScreen item through PacketSender.sendShort52.
 */
package unnamed;

final class RequestShopItemAction implements Action {
   RequestShopItemAction(ShopItemScreen screen) {
   }

   public final void execute() {
      PacketSender.sendShort52(((GameEntry)ShopItemScreen.items.elementAt(0)).id);
   }
}
