/*
 * Asks the owning ShopItemScreen to call the phone number of the first item; any exception is
 * caught and printed as a fixed line.
 */
package unnamed;

final class RetryCallAction implements Action {
   private ShopItemScreen owner;

   RetryCallAction(ShopItemScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      try {
         this.owner.callPhone(((GameEntry)ShopItemScreen.items.elementAt(0)).phoneNumber);
      } catch (Exception e) {
         System.out.println("calllllll");
      }

   }
}
