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
      this.count = keys == null ? 0 : keys.length;
      if (this.count > 0) {
         // fire is handled in update
         this.middleSoftKey = new SoftKey("Chọn", null);
      }
      this.rightSoftKey = new SoftKey("Quay lại", new ShopBackAction(this));
      this.relayout();
   }

   public final void relayout() {
      this.maxScrollY = Math.max(0, 44 + this.count * 26 - GameCanvas.screenHeight + 30);
      this.targetScrollY = this.scrollY = 0;
   }

   protected final void paintBackground(Graphics g) {
      g.setColor(11018529);
      g.fillRect(4, 13, GameCanvas.screenWidth - 8, 31);
      g.drawImage(ImageAssets.smallBall, 4, 13, 20);
      Fonts.header.draw(g, "Nạp tiền", GameCanvas.screenWidth / 2, 19, 2);
      if (this.count == 0) {
         g.setColor(12450669);
         g.fillRect(4, GameCanvas.screenHeight / 2 - 10, GameCanvas.screenWidth - 8, 40);
         Fonts.header.draw(g, "Chưa có thông tin", GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2, 2);
         return;
      }
      g.setClip(4, 44, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - 66);
      this.translateView(g);
      for (int i = 0; i < this.count; ++i) {
         g.setColor(i == this.selectedIndex ? 12450669 : i % 2 == 0 ? 16777215 : 15000804);
         g.fillRect(4, 44 + i * 26, GameCanvas.screenWidth - 8, 26);
         Fonts.body.draw(g, keys[i], 14, 50 + i * 26, 0);
      }
   }

   public final void update(boolean[] pressed, boolean[] held, int[] typed) {
      if (!transitioning && !inputLocked && this.count > 0) {
         this.selectedIndex = moveRow(this.selectedIndex, this.count);
         if (pressed[16]) {
            pressed[16] = false;
            ScrollScreen.showSmsPrompt(values[this.selectedIndex], "sms://" + extras[this.selectedIndex], new PaymentSuccessCallback(this), new SmsSendFailedCallback(this));
         }
         this.targetScrollY = 44 + this.selectedIndex * 26 - GameCanvas.centerY;
      }
      super.update(pressed, held, typed);
      this.updateScroll();
   }
}
