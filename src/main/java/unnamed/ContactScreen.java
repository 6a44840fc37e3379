/*
 * Shows a contact panel that slides in from the right. Each update halves the gap between offsetX
 * and targetX, and paint draws everything relative to offsetX, so rows, image, text and header
 * move as one. The customer name, address and footer come from LoginScreen's static strings. paint
 * draws the body inside a clipped band, then resets translation and draws the header over the full
 * screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ContactScreen extends BaseScreen {
   private int targetX;
   private int offsetX;
   private int rowCount;

   public ContactScreen() {
      this.contentTop = 44;
      this.targetX = 4;
      // Starts one screen width plus 40 pixels right of the left edge, so the first frames are off
      // screen.
      this.offsetX = GameCanvas.screenWidth + 40;
      // Wide screens put the text beside the image and fill three 26-pixel rows; narrower ones
      // stack the text below the image and fill five.
      if(GameCanvas.screenWidth > 208) {
         this.rowCount = 3;
      } else {
         this.rowCount = 5;
      }

      this.relayout();
      this.rightSoftKey = new SoftKey("", new ContactRightAction(this));
      this.leftSoftKey = new SoftKey("Quay lại", new BackAction2(this));
   }

   public final void relayout() {
      this.maxScrollX = 4 * GameCanvas.screenWidth;
      this.maxScrollY = 104 - GameCanvas.screenHeight + 78;
      this.targetScrollY = this.scrollY = this.targetScrollX = this.scrollX = 0;
      if(this.maxScrollX < 0) {
         this.maxScrollX = 0;
      }

      if(this.scrollX < 0) {
         this.scrollX = 0;
      }

      if(this.scrollX > this.maxScrollX) {
         this.scrollX = this.maxScrollX;
      }

      // scrollY is raised to 31 before the upper clamp, and the upper clamp wins. With
      // screenHeight 160, maxScrollY is 182 - 160 = 22, so scrollY goes 0, then 31, then 22. With
      // screenHeight 320 it ends at -138. targetScrollY stays 0.
      if(this.scrollY < 31) {
         this.scrollY = 31;
      }

      if(this.scrollY > this.maxScrollY) {
         this.scrollY = this.maxScrollY;
      }

   }

   public final void paint(Graphics graphics) {
      graphics.setClip(0, 18, GameCanvas.screenWidth, GameCanvas.screenHeight - 52);
      for(int row = 0; row < this.rowCount; ++row) {
         graphics.setColor(16777215);
         graphics.fillRect(this.offsetX, 44 + row * 26, GameCanvas.screenWidth - 8, 26);
      }

      graphics.drawImage(ImageAssets.contactImage, this.offsetX + 9, 55, 20);
      if(GameCanvas.screenWidth > 208) {
         Fonts.normal.draw(graphics, LoginScreen.customerName, this.offsetX + ImageAssets.contactImage.getWidth() + 10, 55, 0);
         TextRenderer.drawText(graphics, LoginScreen.address, this.offsetX + ImageAssets.contactImage.getWidth() + 10, 73, 0);
         Fonts.normal.draw(graphics, LoginScreen.footerText, this.offsetX + ImageAssets.contactImage.getWidth() + 10, 95, 0);
      } else {
         Fonts.normal.draw(graphics, LoginScreen.customerName, this.offsetX + 4, 110, 0);
         TextRenderer.drawText(graphics, LoginScreen.address, this.offsetX + 4, 125, 0);
         Fonts.normal.draw(graphics, LoginScreen.footerText, this.offsetX + 4, 145, 0);
      }

      // header is drawn untranslated over the full screen
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      graphics.setColor(11018529);
      // The header bar spans y 13 to 43, just above the first body row at 44; the side lines run
      // 47 pixels down from y 13.
      graphics.fillRect(this.offsetX, 13, GameCanvas.screenWidth - 9, 31);
      graphics.drawImage(ImageAssets.smallBall, this.offsetX, 13, 20);
      graphics.setColor(15000804);
      graphics.fillRect(this.offsetX, 13, GameCanvas.screenWidth - 8, 1);
      graphics.fillRect(this.offsetX, 13, 1, 47);
      graphics.fillRect(this.offsetX + GameCanvas.screenWidth - 9, 13, 1, 47);
      Fonts.bold.draw(graphics, "Li\u00ean h\u1ec7", this.offsetX + GameCanvas.screenWidth / 2, 21, 2);
      super.paint(graphics);
   }

   public final void translateView(Graphics graphics) {
      // Drops any earlier translation before applying the scroll, so repeated calls do not add up.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.translate(-this.scrollX, -this.scrollY);
   }

   public final void update(boolean[] keys, boolean[] keysHeld, int[] pointer) {
      if(this.offsetX != this.targetX) {
         // Arithmetic shift rounds toward negative infinity, so moving left from 280 to 4 goes
         // 142, 73, 38, 21, 12, 8, 6, 5, 4. The snap branch catches a remaining gap of +1.
         if(this.targetX - this.offsetX >> 1 == 0) {
            this.offsetX = this.targetX;
         } else {
            this.offsetX += this.targetX - this.offsetX >> 1;
         }
      }

      super.update(keys, keysHeld, pointer);
   }
}
