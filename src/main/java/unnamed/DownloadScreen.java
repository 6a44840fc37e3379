/*
 * Shows the shop page from static fields that the packet handler fills before the screen is built.
 * The constructor stacks one InfoItem per entry from y 45 with 2 px gaps and focuses the first.
 * paintBackground draws the header, then stripes whose pitch matches that stacking. Each frame,
 * update turns page keys into packet 45 and fire into packet 46, then lets only the focused row
 * run its marquee.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

/**
 * The shop list (45): one page of items as InfoItems with image, name, summary and price. Up and
 * down move the bar, fire opens the item (46), left and right turn the page. Its name is "store",
 * which makes InfoItem scroll the long summary of the selected row.
 */
public final class DownloadScreen extends ScrollScreen {
   public static Vector items = new Vector();
   public static int total;
   public static int pageIndex;
   public static int pageSize;
   public static int sessionId;
   public static int timestamp;
   /**
    * Read from the first row at each paint; the stripes assume every row has this height.
    */
   private int rowHeight;

   public DownloadScreen() {
      this.name = "store";
      // 45 is the first line below the header band, which runs from y 13 to 44.
      int itemY = 45;
      for (int i = 0; i < items.size(); ++i) {
         GameEntry entry = (GameEntry)items.elementAt(i);
         Image image = null;
         try {
            if (entry.imageData != null && entry.imageData.length > 0) {
               // Only the first imageLength bytes are decoded; a decode failure leaves the image
               // null.
               image = Image.createImage(entry.imageData, 0, entry.imageLength);
            }
         } catch (Exception e) {
            // InfoItem falls back to /i.png
         }
         InfoItem item = new InfoItem(new String[]{entry.title, entry.description, priceText(entry)}, image, true, null, false, false, false, false);
         item.setBounds(0, itemY, GameCanvas.screenWidth, 0);
         item.setSize(item.width, item.height);
         this.addWidget(item);
         if (i == 0) {
            // With no items nothing gets focus, and update does nothing while focusIndex is -1.
            this.setFocus(item);
         }
         // Rows 40 px tall land at y 45, 87 and 129.
         itemY += item.height + 2;
      }
      this.rightSoftKey = new SoftKey("Quay lại", new ShopBackAction(this));
      if (items.size() > 0) {
         // fire is handled in update
         this.middleSoftKey = new SoftKey("Xem", null);
      }
      this.relayout();
   }

   /** The price as ShopItemScreen shows it. */
   private static String priceText(GameEntry entry) {
      // Stock is checked first; kinds 1 to 3 are priced in amount, and any other kind in price.
      // Kind 2 with amount 3 gives "Giá: 3 trái bóng".
      if (!entry.buyable) {
         return "Hết hàng";
      }
      if (entry.kind == 1) {
         return "Giá: " + entry.amount + " cái áo";
      } else if (entry.kind == 2) {
         return "Giá: " + entry.amount + " trái bóng";
      } else if (entry.kind == 3) {
         return "Giá: " + entry.amount + " điểm thưởng";
      }
      return "Giá: " + entry.price + " xu";
   }

   public final void relayout() {
      // An empty list leaves the scroll values as they were.
      if (this.widgets.size() > 0) {
         Widget last = (Widget)this.widgets.elementAt(this.widgets.size() - 1);
         // The last row at y 300 with height 40, a 320 px screen and lineSpacing 10 give 300 + 40
         // - 320 + 20 + 10 = 50.
         this.maxScrollY = Math.max(0, last.y + last.getHeight() - GameCanvas.screenHeight + (UiTheme.lineSpacing << 1) + 10);
         this.targetScrollY = this.scrollY = this.targetScrollX = this.scrollX = 0;
      }
   }

   public final void paintBackground(Graphics g) {
      g.setColor(11018529);
      g.fillRect(4, 13, GameCanvas.screenWidth - 8, 31);
      g.drawImage(ImageAssets.smallBall, 4, 13, 20);
      g.setColor(15000804);
      g.fillRect(4, 13, GameCanvas.screenWidth - 8, 1);
      Fonts.header.draw(g, "Cửa hàng", GameCanvas.screenWidth / 2, 19, 2);
      // Returning here also keeps the stripe code away from elementAt(0) on an empty list.
      if (items.size() == 0) {
         g.setColor(12450669);
         g.fillRect(4, GameCanvas.screenHeight / 2 - 10, GameCanvas.screenWidth - 8, 40);
         Fonts.header.draw(g, "Chưa có thông tin", GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2, 2);
         return;
      }
      Fonts.header.draw(g, pageIndex + "/" + pages(total, pageSize), GameCanvas.screenWidth - 10, 19, 1);
      g.setColor(16777215);
      g.drawRoundRect(4, 44, GameCanvas.screenWidth - 9, GameCanvas.screenHeight - 86, 0, 0);
      // InfoItem restores this clip after its marquee
      g.setClip(4, 45, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - 88);
      // Translation comes after the clip, so the stripes scroll with the rows.
      this.translateView(g);
      this.rowHeight = ((Widget)this.widgets.elementAt(0)).height;
      for (int i = 0; i < this.widgets.size(); ++i) {
         g.setColor(i % 2 == 0 ? 15000804 : 16777215);
         // Stripe i starts at 45 + i * (rowHeight + 2), the same pitch as the constructor's rows.
         g.fillRect(4, 45 + i * (this.rowHeight + 2), GameCanvas.screenWidth - 8, this.rowHeight + 2);
      }
   }

   public final void update(boolean[] keys, boolean[] held, int[] typed) {
      // The focusIndex check keeps elementAt below from running on an empty list.
      if (!transitioning && !inputLocked && this.focusIndex != -1) {
         this.moveFocus();
         int page = pageKey(keys, pageIndex, total, pageSize);
         if (page != 0) {
            PacketSender.sendShort45(page);
         } else if (keys[16]) {
            // Cleared so super.update does not act on the same fire press.
            keys[16] = false;
            PacketSender.sendShort46(((GameEntry)items.elementAt(this.focusIndex)).id);
         }
      }
      super.update(keys, held, typed);
      // Reset on every row each frame, so only the focused row scrolls its summary.
      for (int i = 0; i < this.widgets.size(); ++i) {
         ((InfoItem)this.widgets.elementAt(i)).marqueeFocused = i == this.focusIndex;
      }
      this.updateScroll();
   }
}
