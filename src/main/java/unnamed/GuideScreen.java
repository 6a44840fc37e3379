/*
 * Shows a scrollable help panel built from the info text of the first entry in the shared static
 * items list, word-wrapped into 26-pixel rows. The constructor wraps the text and calls relayout
 * to set the camera bounds. Each frame, update eases three values: the camera that follows the
 * cursor, the panel sliding in from the right and the highlight cursor moving between rows. paint
 * draws the scrolled rows under the camera translation, then resets the translation for the fixed
 * header.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class GuideScreen extends BaseScreen {
   /**
    * Wrapped rows of the first entry's info text; it stays empty when the list or the text is
    * empty, so no rows are drawn.
    */
   private String[] lines = new String[0];
   /**
    * Row under the highlight, kept in step with targetY so that targetY equals 44 + selectedIndex
    * * 26.
    */
   private int selectedIndex;
   private int targetY;
   private int targetX;
   /**
    * Left edge of the panel, eased each frame toward targetX; every shape in paint is drawn
    * relative to it.
    */
   private int scrollX;
   public static Vector items = new Vector();

   public GuideScreen() {
      if (items.size() > 0) {
         String info = ((BetEntry)items.elementAt(0)).info;
         if (info.length() > 0) {
            this.lines = TextRenderer.TextWrap.wrapText(info, GameCanvas.screenWidth - 40);
         }
      }

      this.cursorY = 44;
      this.targetY = 44;
      this.targetX = 4;
      // Starts past the right edge, so update slides the panel in to x = 4.
      this.scrollX = GameCanvas.screenWidth + 40;
      this.relayout();
      this.rightSoftKey = new SoftKey("Quay lại", new OpenScreenActionG(this));
      this.leftSoftKey = new SoftKey("", new OpenScreenActionC(this));
      this.middleSoftKey = new SoftKey("", new OpenScreenActionB(this));
   }

   public final void relayout() {
      this.maxCameraX = 4 * GameCanvas.screenWidth;
      // Scroll limit from the content height, e.g. 10 rows on a 320-pixel screen give 260 - 320 +
      // 78 = 18.
      this.maxCameraY = this.lines.length * 26 - GameCanvas.screenHeight + 78;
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

      // The lower clamp runs before the upper one, so when maxCameraY is below 31 the camera ends
      // at maxCameraY.
      if (this.cameraY < 31) {
         this.cameraY = 31;
      }

      if (this.cameraY > this.maxCameraY) {
         this.cameraY = this.maxCameraY;
      }

   }

   public final void paint(Graphics g) {
      // Limits drawing to the band between the header and the bottom edge, so scrolled rows cannot
      // cover them.
      g.setClip(0, 18, GameCanvas.screenWidth, GameCanvas.screenHeight - 52);
      this.applyScroll(g);
      int offsetX;
      if (items.size() > 0) {
         for(offsetX = 0; offsetX < this.lines.length; ++offsetX) {
            if (offsetX % 2 == 0) {
               g.setColor(16777215);
            } else {
               g.setColor(15000804);
            }

            // Rows alternate white and grey every 26 pixels, starting at y = 44.
            g.fillRect(this.scrollX, 44 + offsetX * 26, GameCanvas.screenWidth - 8, 26);
         }

         g.setColor(12450669);
         // The highlight is inset 2 pixels from the sides and 3 from the top of the row at
         // cursorY.
         g.fillRect(this.scrollX + 2, this.cursorY + 3, GameCanvas.screenWidth - 12, 21);

         for(offsetX = 0; offsetX < this.lines.length; ++offsetX) {
            TextRenderer.TextWrap.drawString(g, this.lines[offsetX], this.scrollX + 9, 44 + offsetX * 26 + 6, 0);
         }

         // The lines start at y = 18, which is one row above the first row, and the count is the
         // row count plus 2, so a line falls on the top and the bottom of every row.
         for(offsetX = 0; offsetX < this.lines.length + 2; ++offsetX) {
            g.setColor(10068129);
            g.fillRect(this.scrollX, 18 + offsetX * 26, GameCanvas.screenWidth - 8, 1);
         }
      }

      // Removes the camera translation so the header is drawn at fixed screen positions.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      if (items.size() > 0) {
         g.setColor(11018529);
         g.fillRect(this.scrollX, 13, GameCanvas.screenWidth - 9, 31);
         g.drawImage(ImageAssets.smallBall, this.scrollX, 13, 20);
         g.setColor(15000804);
         g.fillRect(this.scrollX, 13, GameCanvas.screenWidth - 8, 1);
         g.fillRect(this.scrollX, 13, 1, 47);
         g.fillRect(this.scrollX + GameCanvas.screenWidth - 9, 13, 1, 47);
         TextRenderer.TextDraw.drawString(g, "Hướng dẫn", this.scrollX + GameCanvas.screenWidth / 2, 19, 2);
      } else {
         // no entries at all: show the empty notice
         g.setColor(12450669);
         g.fillRect(0, GameCanvas.screenHeight / 2 - 10, GameCanvas.screenWidth, 40);
         TextRenderer.TextDraw.drawString(g, "Chưa có thông tin", GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2, 2);
      }

      super.paint(g);
   }

   public final void applyScroll(Graphics g) {
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.translate(-this.cameraX, -this.cameraY);
   }

   public final void update(boolean[] keyState, boolean[] triggers, int[] pointerState) {
      // ease the camera toward its target using 1/16 fixed-point steps
      if (this.cameraX != this.targetCameraX || this.cameraY != this.targetCameraY) {
         // Moves a quarter of the remaining distance per frame, with the low 4 bits kept as a
         // fraction, e.g. a gap of 40 gives 160, 160 >> 4 = 10 pixels, with remainder 0.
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

      // The target is set after the easing step, so it takes effect on the next frame; it places
      // the cursor at mid-screen.
      this.targetCameraX = 0 - GameCanvas.screenWidth / 2;
      this.targetCameraY = this.cursorY - GameCanvas.screenHeight / 2;
      if (this.scrollX != this.targetX) {
         // Halves the gap each frame and snaps once half rounds to 0, e.g. from 280 toward 4 it
         // goes to 142, then 73.
         if (this.targetX - this.scrollX >> 1 == 0) {
            this.scrollX = this.targetX;
         } else {
            this.scrollX += this.targetX - this.scrollX >> 1;
         }
      }

      if (items.size() > 0) {
         if (this.cursorY != this.targetY) {
            if (this.targetY - this.cursorY >> 1 == 0) {
               this.cursorY = this.targetY;
            } else {
               this.cursorY += this.targetY - this.cursorY >> 1;
            }
         }

         if (!BaseScreen.inputLocked && !BaseScreen.transitioning) {
            if (this.cursorY == this.targetY) {
               // The flag is cleared so one press moves one row; stepping past the last row wraps
               // to row 0 at y = 44.
               if (GameCanvas.keyPressed[13]) {
                  GameCanvas.keyPressed[13] = false;
                  ++this.selectedIndex;
                  if (this.selectedIndex > this.lines.length - 1) {
                     this.selectedIndex = 0;
                     this.targetY = 44;
                  } else {
                     this.targetY += 26;
                  }
               } else if (GameCanvas.keyPressed[12]) {
                  GameCanvas.keyPressed[12] = false;
                  // With 5 rows, stepping up from row 0 wraps to row 4 at y = 44 + 4 * 26 = 148.
                  --this.selectedIndex;
                  if (this.selectedIndex < 0) {
                     this.selectedIndex = this.lines.length - 1;
                     this.targetY = 44 + (this.lines.length - 1) * 26;
                  } else {
                     this.targetY -= 26;
                  }
               }
            }
         }
      }

      super.update(keyState, triggers, pointerState);
   }
}
