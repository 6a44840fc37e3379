/*
 * All data is static and filled before the screen is built: the city, region and map bytes for the
 * top block, and items of GameEntry stores for the list. listTop decides where the list starts
 * from the decoded image's height, and both relayout and paint use it, so scroll bounds and
 * drawing agree. Stores are drawn under a clip and the scroll translation; up and down move one 58
 * px row, and updateScroll follows.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.ScreenManager;

/**
 * Where to get an item (47): the city and the region beside the map image, then one striped row
 * for each store with its name, address and phone. Up and down scroll the stores; "Quay lại"
 * goes back to the item.
 */
public final class LocationScreen extends ScrollScreen {
   public static Vector items = new Vector();
   public static String cityName;
   public static String regionName;
   /**
    * Bounds how many bytes of data are decoded; 0 means no image.
    */
   public static int dataLength;
   public static byte[] data;
   private static final int ROW = 58;
   private Image image;

   public LocationScreen() {
      // A failed decode leaves image null and the screen still opens, with the text at x 10 and
      // the list placed by the text alone.
      try {
         if (data != null && dataLength > 0) {
            this.image = Image.createImage(data, 0, dataLength);
         }
      } catch (Exception e) {
      }
      this.leftSoftKey = new SoftKey("Quay lại", new ShopBackAction(this));
      this.relayout();
   }

   private int listTop() {
      // The list starts 6 px below the lower of the image bottom and the two text lines; with
      // itemHeight 20 a 60 px image gives max(110, 90) + 6 = 116, and no image gives 96.
      return Math.max(ScreenManager.itemHeight + 30 + (this.image == null ? 0 : this.image.getHeight()), ScreenManager.itemHeight + 70) + 6;
   }

   public final void relayout() {
      // With the list at 96 and 5 stores on a 320 px screen, 96 + 290 - 320 + 30 = 96 px of
      // scroll.
      this.maxScrollY = Math.max(0, this.listTop() + items.size() * ROW - GameCanvas.screenHeight + 30);
      this.targetScrollY = this.scrollY = 0;
   }

   public final void paint(Graphics g) {
      g.setColor(16777215);
      g.fillRect(4, 13, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - 34);
      g.setColor(11018529);
      g.fillRect(4, 13, GameCanvas.screenWidth - 8, 31);
      g.drawImage(ImageAssets.smallBall, 4, 13, 20);
      g.setColor(15000804);
      g.fillRect(4, 13, GameCanvas.screenWidth - 8, 1);
      Fonts.header.draw(g, "Địa điểm", GameCanvas.screenWidth / 2, 19, 2);
      int y = ScreenManager.itemHeight + 30;
      int textX = 10;
      if (this.image != null) {
         g.drawImage(this.image, 10, y, 0);
         textX = 20 + this.image.getWidth();
      }
      Fonts.strong.draw(g, cityName == null ? "" : cityName, textX, y, 0);
      Fonts.body.draw(g, regionName == null ? "" : regionName, textX, y + 20, 0);
      int top = this.listTop();
      g.setColor(0);
      // Drawn 2 px above listTop, outside the clip that follows, so it stays put while the stores
      // scroll.
      g.drawLine(4, top - 2, GameCanvas.screenWidth - 8, top - 2);
      // only the stores below the line scroll
      g.setClip(4, top, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - 21 - top);
      this.translateView(g);
      for (int i = 0; i < items.size(); ++i) {
         GameEntry store = (GameEntry)items.elementAt(i);
         int rowY = top + i * ROW;
         g.setColor(i % 2 == 0 ? 15000804 : 16777215);
         g.fillRect(4, rowY, GameCanvas.screenWidth - 8, ROW);
         g.setColor(10068129);
         g.fillRect(4, rowY + ROW - 1, GameCanvas.screenWidth - 8, 1);
         Fonts.strong.draw(g, store.name, 10, rowY + 3, 0);
         Fonts.body.draw(g, store.address, 10, rowY + 21, 0);
         // The phone is shown behind the "ĐT: " prefix; a null phoneNumber would print as "null"
         // through string concatenation.
         Fonts.body.draw(g, "ĐT: " + store.phoneNumber, 10, rowY + 39, 0);
      }
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      super.paint(g);
   }

   public final void update(boolean[] pressed, boolean[] held, int[] typed) {
      if (!transitioning && !inputLocked) {
         if (pressed[13]) {
            // Index 13 scrolls down and 12 up by one store row, clamped to 0 through maxScrollY.
            this.targetScrollY = Math.min(this.targetScrollY + ROW, this.maxScrollY);
         } else if (pressed[12]) {
            this.targetScrollY = Math.max(this.targetScrollY - ROW, 0);
         }
      }
      super.update(pressed, held, typed);
      this.updateScroll();
   }
}
