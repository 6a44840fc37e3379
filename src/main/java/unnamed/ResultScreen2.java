/*
 * Shows a scrollable table of the bet entries in the shared static items list, one 52-pixel row
 * per entry, with a fixed header and a footer that shows winCount and a total. The constructor
 * copies each entry's points and calls relayout to set the camera bounds. Each frame, update eases
 * the camera, the panel slide and the cursor, and it advances the small animation used by
 * drawSummary. paint draws the scrolled rows, resets the translation for the header and the base
 * screen, then calls drawSummary to draw on top.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ResultScreen2 extends BaseScreen {
   private int selectedIndex;
   private int targetY;
   private int targetX;
   private int scrollX;
   public static Vector items = new Vector();
   /**
    * The field initializer runs before the constructor body, so the array is sized to the list as
    * it stands when the screen is created.
    */
   private int[] points = new int[items.size()];
   /**
    * Shown as text in the footer, between the two animated images.
    */
   public static int winCount;
   /**
    * Counts 0 to 99; frame advances on each tick divisible by 3.
    */
   private int tick;
   /**
    * Offset of 0 to 3 pixels that moves the two footer images.
    */
   private int frame;

   public ResultScreen2() {
      for(int i = 0; i < items.size(); ++i) {
         BetEntry entry = (BetEntry)items.elementAt(i);
         // Copies each entry's points, by list position.
         this.points[i] = entry.points;
      }

      this.title = "PPL";
      this.cursorY = 44;
      this.targetY = 44;
      this.targetX = 4;
      this.scrollX = GameCanvas.screenWidth + 40;
      this.relayout();
      this.rightSoftKey = new SoftKey("Quay lại", new ShowBetResultAction(this));
   }

   /**
    * Adds up winnings only for entries whose outcome is nonzero and whose winnings are above zero,
    * so pending entries and entries with no win add nothing; an empty list gives 0.
    */
   private static int sumPoints() {
      int total = 0;

      for(int i = 0; i < items.size(); ++i) {
         BetEntry entry = (BetEntry)items.elementAt(i);
         if (entry.outcome != 0 && entry.winnings > 0) {
            total += entry.winnings;
         }
      }

      return total;
   }

   private void drawSummary(Graphics g) {
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      // The dark footer bar is drawn only while input is free; its top sits one pixel higher on
      // screens wider than 208.
      if (!BaseScreen.inputLocked && !BaseScreen.transitioning) {
         g.setColor(4802889);
         if (GameCanvas.screenWidth > 208) {
            g.fillRect(this.scrollX, GameCanvas.screenHeight - 48, GameCanvas.screenWidth - 8, 26);
         } else {
            g.fillRect(this.scrollX, GameCanvas.screenHeight - 47, GameCanvas.screenWidth - 8, 26);
         }
      }

      g.setColor(16777215);
      g.drawRoundRect(this.scrollX, 13, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - 35, 0, 0);
      // A positive total gets the winnings label; zero or any other value gets the plain total
      // label.
      if (sumPoints() > 0) {
         TextRenderer.TextDraw.drawString(g, "Tổng điểm thắng: " + sumPoints(), this.scrollX + GameCanvas.screenWidth - 14, GameCanvas.screenHeight - 42, 1);
      } else if (sumPoints() < 0) {
         TextRenderer.TextDraw.drawString(g, "Tổng số điểm: " + sumPoints(), this.scrollX + GameCanvas.screenWidth - 14, GameCanvas.screenHeight - 42, 1);
      } else {
         TextRenderer.TextDraw.drawString(g, "Tổng số điểm: " + sumPoints(), this.scrollX + GameCanvas.screenWidth - 14, GameCanvas.screenHeight - 42, 1);
      }

      TextRenderer.TextDraw.drawString(g, winCount + "", this.scrollX + 30, GameCanvas.screenHeight - 42, 2);
      // In MIDP, transform 2 is Sprite.TRANS_MIRROR and anchor 36 is BOTTOM|LEFT; frame shifts
      // this copy right and the unmirrored copy left, so the two move apart and back around the
      // win count.
      g.drawRegion(ImageAssets.mountain, 0, 0, 8, 11, 2, this.scrollX + 36 + this.frame, GameCanvas.screenHeight - 30, 36);
      g.drawRegion(ImageAssets.mountain, 0, 0, 8, 11, 0, this.scrollX + 15 - this.frame, GameCanvas.screenHeight - 30, 36);
   }

   public final void paint(Graphics g) {
      g.setClip(0, 18, GameCanvas.screenWidth, GameCanvas.screenHeight - 52);
      this.applyScroll(g);

      int offsetX;
      for(offsetX = 0; offsetX < items.size(); ++offsetX) {
         if (offsetX % 2 == 0) {
            g.setColor(16777215);
         } else {
            g.setColor(15000804);
         }

         // Rows alternate white and grey, 52 pixels each, starting at y = 44.
         g.fillRect(this.scrollX, 44 + offsetX * 52, GameCanvas.screenWidth - 8, 52);
      }

      // The row count plus 2 lines at 52-pixel steps from y = 44 mark the top of each row and the
      // bottom of the last one.
      for(offsetX = 0; offsetX < items.size() + 2; ++offsetX) {
         g.setColor(10068129);
         g.fillRect(this.scrollX, 44 + offsetX * 52, GameCanvas.screenWidth - 8, 1);
      }

      g.setColor(12450669);
      // The highlight is 47 pixels tall, inset 3 pixels inside the 52-pixel row at cursorY.
      g.fillRect(this.scrollX + 2, this.cursorY + 3, GameCanvas.screenWidth - 12, 47);

      for(offsetX = 0; offsetX < items.size(); ++offsetX) {
         // Both columns first get the okIcons[1] image (anchor 17 is TOP|HCENTER).
         g.drawImage(ImageAssets.okIcons[1], this.scrollX + 10 + GameCanvas.screenWidth / 3, 70 + offsetX * 52, 17);
         g.drawImage(ImageAssets.okIcons[1], this.scrollX + 10, 70 + offsetX * 52, 17);
         BetEntry entry = (BetEntry)items.elementAt(offsetX);
         // okIcons[0] is drawn over the column chosen by entry.column, e.g. column 1 lands at
         // screenWidth / 3.
         g.drawImage(ImageAssets.okIcons[0], this.scrollX + 10 + entry.column * (GameCanvas.screenWidth / 3), 70 + offsetX * 52, 17);
         if (GameCanvas.screenWidth > 208) {
            TextRenderer.TextWrap.drawString(g, entry.leftName, this.scrollX + 4, 47 + offsetX * 52, 0);
            TextRenderer.TextWrap.drawString(g, entry.rightName, this.scrollX + 4 + GameCanvas.screenWidth / 3, 47 + offsetX * 52, 0);
         } else {
            // On screens 208 pixels wide or less, names longer than 6 characters are cut to 6 and
            // followed by "...".
            if (entry.leftName.length() > 6) {
               TextRenderer.TextWrap.drawString(g, entry.leftName.substring(0, 6) + "...", this.scrollX + 4, 47 + offsetX * 52, 0);
            } else {
               TextRenderer.TextWrap.drawString(g, entry.leftName, this.scrollX + 4, 47 + offsetX * 52, 0);
            }

            if (entry.rightName.length() > 6) {
               TextRenderer.TextWrap.drawString(g, entry.rightName.substring(0, 6) + "...", this.scrollX + 4 + GameCanvas.screenWidth / 3, 47 + offsetX * 52, 0);
            } else {
               TextRenderer.TextWrap.drawString(g, entry.rightName, this.scrollX + 4 + GameCanvas.screenWidth / 3, 47 + offsetX * 52, 0);
            }
         }

         // Scores are drawn only on screens wider than 208 pixels.
         if (GameCanvas.screenWidth > 208) {
            TextRenderer.TextWrap.drawString(g, entry.leftScore, this.scrollX + GameCanvas.screenWidth / 5, 70 + offsetX * 52, 2);
            TextRenderer.TextWrap.drawString(g, entry.rightScore, this.scrollX + GameCanvas.screenWidth / 2 + 16, 70 + offsetX * 52, 2);
         }

         TextRenderer.TextWrap.drawString(g, entry.points + "", this.scrollX + GameCanvas.screenWidth - 64, 70 + offsetX * 52, 1);
         // Outcome 0 shows "?", 1 shows the winnings with a plus sign and 2 shows "0"; any other
         // value leaves the cell blank.
         if (entry.outcome == 0) {
            TextRenderer.TextWrap.drawString(g, "?", this.scrollX + GameCanvas.screenWidth - 14, 70 + offsetX * 52, 1);
         } else if (entry.outcome == 1) {
            TextRenderer.TextWrap.drawString(g, "+" + entry.winnings, this.scrollX + GameCanvas.screenWidth - 14, 70 + offsetX * 52, 1);
         } else if (entry.outcome == 2) {
            TextRenderer.TextWrap.drawString(g, "0", this.scrollX + GameCanvas.screenWidth - 14, 70 + offsetX * 52, 1);
         }
      }

      // Clears the camera translation and the clip so the header is drawn at fixed screen
      // positions.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      g.setColor(11018529);
      g.fillRect(this.scrollX, 13, GameCanvas.screenWidth - 9, 31);
      g.setColor(15000804);
      g.fillRect(this.scrollX, 13, GameCanvas.screenWidth - 8, 1);
      g.fillRect(this.scrollX, 13, 1, 47);
      g.fillRect(this.scrollX + GameCanvas.screenWidth - 9, 13, 1, 47);
      if (GameCanvas.screenWidth > 208) {
         TextRenderer.TextDraw.drawString(g, "Đ.cược", this.scrollX + GameCanvas.screenWidth - 55, 21, 1);
         TextRenderer.TextDraw.drawString(g, "Kquả", this.scrollX + GameCanvas.screenWidth - 14, 21, 1);
         TextRenderer.TextDraw.drawString(g, "Chủ", this.scrollX + 10, 21, 0);
         TextRenderer.TextDraw.drawString(g, "Khách", this.scrollX + 10 + GameCanvas.screenWidth / 3, 21, 0);
      } else {
         TextRenderer.TextDraw.drawString(g, "ĐC", this.scrollX + GameCanvas.screenWidth - 55, 21, 1);
         TextRenderer.TextDraw.drawString(g, "KQ", this.scrollX + GameCanvas.screenWidth - 14, 21, 1);
         TextRenderer.TextDraw.drawString(g, "C", this.scrollX + 10, 21, 0);
         TextRenderer.TextDraw.drawString(g, "K", this.scrollX + 10 + GameCanvas.screenWidth / 3, 21, 0);
      }

      super.paint(g);
      // Called after super.paint, so the footer and the outline are drawn over whatever the base
      // screen paints.
      this.drawSummary(g);
   }

   public final void applyScroll(Graphics g) {
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.translate(-this.cameraX, -this.cameraY);
   }

   public final void relayout() {
      this.maxCameraX = 4 * GameCanvas.screenWidth;
      // The limit comes from the content height, e.g. 3 entries on a 320-pixel screen give 156 -
      // 320 + 91 = -73, which update later raises to 0.
      this.maxCameraY = items.size() * 52 - GameCanvas.screenHeight + 91;
      this.targetCameraX = 0;
      this.cameraX = 0;
      this.targetCameraY = 0;
      this.cameraY = 0;
      if (this.maxCameraX < 0) {
         this.maxCameraX = 0;
      }

      if (this.cameraX < 0) {
         this.cameraX = 0;
      }

      if (this.cameraX > this.maxCameraX) {
         this.cameraX = this.maxCameraX;
      }

      if (this.cameraY < 31) {
         this.cameraY = 31;
      }

      if (this.cameraY > this.maxCameraY) {
         this.cameraY = this.maxCameraY;
      }

   }

   public final void update(boolean[] keyState, boolean[] triggers, int[] pointerState) {
      // ease the camera toward its target using 1/16 fixed-point steps
      if (this.cameraX != this.targetCameraX || this.cameraY != this.targetCameraY) {
         // Moves a quarter of the remaining gap per frame, with a 4-bit fractional carry, e.g. a
         // gap of 40 gives 160 >> 4 = 10 pixels.
         this.velocityX = this.targetCameraX - this.cameraX << 2;
         this.velocityY = this.targetCameraY - this.cameraY << 2;
         this.remainderX += this.velocityX;
         this.cameraX += this.remainderX >> 4;
         this.remainderX &= 15;
         this.remainderY += this.velocityY;
         this.cameraY += this.remainderY >> 4;
         this.remainderY &= 15;
         if (this.cameraX < 0) {
            this.cameraX = 0;
         }

         if (this.cameraX > this.maxCameraX) {
            this.cameraX = this.maxCameraX;
         }

         if (this.cameraY < 0) {
            this.cameraY = 0;
         }

         if (this.cameraY > this.maxCameraY) {
            this.cameraY = this.maxCameraY;
         }

         if (this.maxCameraY < 0) {
            this.maxCameraY = 0;
         }

         if (this.targetCameraY > this.maxCameraY) {
            this.targetCameraY = this.maxCameraY;
         }
      }

      // Set after the easing step, so it applies on the next frame; it places the cursor at
      // mid-screen.
      this.targetCameraX = 0 - GameCanvas.screenWidth / 2;
      this.targetCameraY = this.cursorY - GameCanvas.screenHeight / 2;
      if (this.scrollX != this.targetX) {
         // Halves the gap each frame and snaps when half rounds to 0, e.g. 280 toward 4 goes to
         // 142, then 73.
         if (this.targetX - this.scrollX >> 1 == 0) {
            this.scrollX = this.targetX;
         } else {
            this.scrollX += this.targetX - this.scrollX >> 1;
         }
      }

      // Keys 14 and 15 are only cleared here and trigger nothing: 14 while input is free, 15 while
      // it is locked.
      if (!BaseScreen.inputLocked && !BaseScreen.transitioning) {
         if (GameCanvas.keyPressed[14]) {
            GameCanvas.keyPressed[14] = false;
         }
      } else if (GameCanvas.keyPressed[15]) {
         GameCanvas.keyPressed[15] = false;
      }

      // With tick advancing every frame, frame steps through 0, 1, 2, 3 about every third frame.
      this.tick = (this.tick + 1) % 100;
      if (this.tick % 3 == 0) {
         ++this.frame;
         if (this.frame > 3) {
            this.frame = 0;
         }
      }

      sumPoints();
      BaseScreen.applyGridAnimation();
      // Unlike the cursor in the help screen, this cursor moves only while input is free.
      if (!BaseScreen.inputLocked && !BaseScreen.transitioning) {
         if (this.cursorY != this.targetY) {
            if (this.targetY - this.cursorY >> 1 == 0) {
               this.cursorY = this.targetY;
            } else {
               this.cursorY += this.targetY - this.cursorY >> 1;
            }
         }

         // isScrolling is true while the cursor is still moving and false once it reaches its row.
         if (this.cursorY == this.targetY) {
            BaseScreen.isScrolling = false;
            // With 3 entries, stepping down from index 2 wraps to 0 at y = 44, and stepping up
            // from 0 wraps to 2 at y = 44 + 2 * 52 = 148.
            if (GameCanvas.keyPressed[13]) {
               ++this.selectedIndex;
               if (this.selectedIndex > items.size() - 1) {
                  this.selectedIndex = 0;
                  this.targetY = 44;
               } else {
                  this.targetY += 52;
               }
            } else if (GameCanvas.keyPressed[12]) {
               --this.selectedIndex;
               if (this.selectedIndex < 0) {
                  this.selectedIndex = items.size() - 1;
                  this.targetY = 44 + (items.size() - 1) * 52;
               } else {
                  this.targetY -= 52;
               }
            }
         } else {
            BaseScreen.isScrolling = true;
         }
      }

      super.update(keyState, triggers, pointerState);
   }
}
