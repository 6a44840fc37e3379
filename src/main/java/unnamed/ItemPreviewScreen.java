/*
 * Everything shown comes from the first entry of ShopItemScreen.items, read once in the
 * constructor: the description is wrapped and the image decoded there. paint draws a fixed header
 * and summary, then the description under a clip and the scroll translation, and resets both
 * before the soft keys are painted. Up and down move targetScrollY one 20 px line at a time and
 * updateScroll follows.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.ScreenManager;

/**
 * A shop item shown for preview only (46 with the preview flag): its image, title and summary,
 * then its description, which up and down scroll. Both keys go back to the shop list.
 */
public final class ItemPreviewScreen extends ScrollScreen {
   private GameEntry item;
   private String[] descriptionLines = new String[0];
   private Image image;

   public ItemPreviewScreen() {
      if (ShopItemScreen.items.size() > 0) {
         // Only element 0 is used; with an empty vector item stays null and paint shows just the
         // header.
         this.item = (GameEntry)ShopItemScreen.items.elementAt(0);
         this.descriptionLines = Fonts.title.wrap(this.item.description, GameCanvas.screenWidth - 40);
         try {
            // Decodes the first imageLength bytes, or the bundled "/i.png" when imageData is
            // empty; a failed decode, or a null imageData, ends in the catch and leaves image
            // null.
            this.image = this.item.imageData.length > 0 ? Image.createImage(this.item.imageData, 0, this.item.imageLength) : Image.createImage("/i.png");
         } catch (Exception e) {
         }
      }
      this.leftSoftKey = new SoftKey("Quay lại", new SendRequestActionE(this));
      this.middleSoftKey = new SoftKey("", new SendRequestActionF(this));
      this.relayout();
   }

   public final void relayout() {
      // Description lines of 20 px start itemHeight + 110 down, with 20 px kept below; 12 lines
      // with itemHeight 20 on a 320 px screen give 240 + 20 + 110 - 320 + 20 = 70.
      this.maxScrollY = Math.max(0, this.descriptionLines.length * 20 + ScreenManager.itemHeight + 110 - GameCanvas.screenHeight + 20);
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
      Fonts.header.draw(g, "Cửa hàng", GameCanvas.screenWidth / 2, 19, 2);
      if (this.item != null) {
         // currentY is reused here as the top of the summary block.
         this.currentY = ScreenManager.itemHeight + 30;
         int textX = 6;
         if (this.image != null) {
            g.drawImage(this.image, 10, this.currentY, 0);
            // The image sits at x 10, so the text starts 10 px right of its edge; without an image
            // it starts at x 6.
            textX = 20 + this.image.getWidth();
         }
         Fonts.body.draw(g, this.item.title, textX, this.currentY, 0);
         Fonts.body.draw(g, this.item.subtitle, textX, this.currentY + 20, 0);
         g.setColor(0);
         // The divider is at itemHeight + 88 and the clip below starts 2 px lower, so scrolled
         // text never covers it.
         g.drawLine(4, ScreenManager.itemHeight + 88, GameCanvas.screenWidth - 8, ScreenManager.itemHeight + 88);
         // only the description below the divider scrolls
         g.setClip(4, ScreenManager.itemHeight + 90, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - ScreenManager.itemHeight - 110);
         this.translateView(g);
         for (int i = 0; i < this.descriptionLines.length; ++i) {
            TextUtil.drawText(g, this.descriptionLines[i], 20, ScreenManager.itemHeight + 95 + i * 20, 0);
         }
         // The translation and clip are reset so super.paint draws its keys unscrolled.
         g.translate(-g.getTranslateX(), -g.getTranslateY());
         g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      }
      super.paint(g);
   }

   public final void update(boolean[] pressed, boolean[] held, int[] typed) {
      if (!transitioning && !inputLocked) {
         // Index 13 scrolls down and 12 up by one 20 px description line, clamped to 0 through
         // maxScrollY.
         if (pressed[13]) {
            this.targetScrollY = Math.min(this.targetScrollY + 20, this.maxScrollY);
         } else if (pressed[12]) {
            this.targetScrollY = Math.max(this.targetScrollY - 20, 0);
         }
      }
      super.update(pressed, held, typed);
      this.updateScroll();
   }
}
