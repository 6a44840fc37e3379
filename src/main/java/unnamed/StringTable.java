/*
 * keys, values and extras are parallel static arrays that must be filled before construction;
 * count is fixed at that point, so later changes to keys are not seen by this instance.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * The top-up options (49): one row for each key. Fire or "Chọn" asks to send the row's SMS text
 * (values) to its number (extras); "Quay lại" goes home.
 */
public final class StringTable extends ScrollScreen {
   public static String[] keys;
   public static String[] values;
   public static String[] extras;
   private int selectedIndex;
   private int count;

   public StringTable() {
      // With no keys the screen offers only the back key, and update skips row movement and fire.
      this.count = keys == null ? 0 : keys.length;
      if (this.count > 0) {
         // fire is handled in update
         this.middleSoftKey = new SoftKey("Chọn", null);
      }
      this.rightSoftKey = new SoftKey("Quay lại", new ShopBackAction(this));
      this.relayout();
   }

   public final void relayout() {
      MainMenuScreen.menuRelayout(this, this.count);
   }

   protected final void paintBackground(Graphics g) {
      MainMenuScreen.paintMenu(this, g, "Nạp tiền", keys, this.count, this.selectedIndex);
   }

   public final void update(boolean[] pressed, boolean[] held, int[] typed) {
      if (!transitioning && !inputLocked && this.count > 0) {
         this.selectedIndex = moveRow(this.selectedIndex, this.count);
         // Index 16 is treated as fire; clearing it stops super.update from acting on the same
         // press.
         if (pressed[16]) {
            pressed[16] = false;
            ScrollScreen.showSmsPrompt(values[this.selectedIndex], "sms://" + extras[this.selectedIndex], new PaymentSuccessCallback(this), new SmsSendFailedCallback(this));
         }
         // Rows start at y=44 and are 26 px apart, and subtracting centerY aims the scroll at
         // mid-screen; row 3 targets 122 minus centerY.
         this.targetScrollY = 44 + this.selectedIndex * 26 - GameCanvas.centerY;
      }
      super.update(pressed, held, typed);
      this.updateScroll();
   }
}
