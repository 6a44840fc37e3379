/*
 * Executing opens a new ShopItemScreen; the PurchaseForm given to the constructor is ignored.
 */
package unnamed;

import main.ScreenManager;

final class SetModeAction implements Action {
   SetModeAction(PurchaseForm form) {
   }

   /**
    * "Quay lại": back to the item, whose detail is kept.
    */
   public final void execute() {
      ScreenManager.instance.showScreen(new ShopItemScreen(), true, true);
   }
}
