/*
 * Shows a confirmation dialog whose first key runs BuyGiftConfirmAction and whose second runs
 * CancelBuyGiftAction; it has no third key.
 */
package unnamed;

final class BuyGiftPromptAction implements Action {
   BuyGiftPromptAction(ShopItemScreen screen) {
   }

   public final void execute() {
      ScrollScreen.showDialog("Bạn có chắc muốn mua quà?", new SoftKey("Có", new BuyGiftConfirmAction(this)), new SoftKey("Không", new CancelBuyGiftAction(this)), null);
   }
}
