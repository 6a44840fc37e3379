/*
 * The target depends on which constructor built the action; only the LocationScreen one sets
 * toItem.
 */
package unnamed;

import main.ScreenManager;

/**
 * "Quay lại" of the shop list and of the top-up options, back home, and of the stores of an item,
 * back to the item, whose detail is kept.
 */
final class ShopBackAction implements Action {
   private boolean toItem;

   ShopBackAction(DownloadScreen screen) {
   }

   ShopBackAction(StringTable screen) {
   }

   ShopBackAction(LocationScreen screen) {
      this.toItem = true;
   }

   public final void execute() {
      // Each press builds a fresh screen, ShopItemScreen when toItem is set and HomeScreen
      // otherwise.
      ScreenManager.instance.showScreen(this.toItem ? new ShopItemScreen() : new HomeScreen(), true, true);
   }
}
