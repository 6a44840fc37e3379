/*
 * Shows a 5-by-4 grid of 40-pixel cells that slides in from the right edge. Keys move a pulsing
 * four-marker cursor over the grid, and key 16 records the chosen cell and calls
 * PacketSender.send41. The public static giftShown and giftList are shared with other classes:
 * while giftShown is true, navigation stops and the gifts are drawn. update runs this screen's own
 * animation, then ScrollScreen.applyGridAnimation, then the superclass update. paintBackground
 * draws the cells, then the gifts, the cursor and the hint label, in that order.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class GiftGridScreen extends ScrollScreen {
   /**
    * Cursor column, held in 0..4 by the navigation code; it is the first index into gridItems.
    */
   private int selectedCol;
   /**
    * Cursor row, held in 0..3; it is the second index into gridItems.
    */
   private int selectedRow;
   /**
    * Centre y of row 0; with rows 40 px apart, row centres run from screenHeight/2-60 to
    * screenHeight/2+60.
    */
   private int gridY = GameCanvas.screenHeight / 2 - 60;
   private int frameTick;
   /**
    * Cursor pulse offset 0..3, advanced on every even frameTick, so one full pulse takes 8 frames.
    */
   private int blinkFrame;
   /**
    * -1 matches no cell id, so every cell is drawn until one is opened.
    */
   private int openedIndex = -1;
   /**
    * Resting x of column 0's centre; column 4 then sits at screenWidth/2+80, so the grid is
    * centred.
    */
   private int gridTargetX;
   private int gridX;
   public static boolean giftShown;
   public static boolean active;
   public static Vector giftList;
   /**
    * Cell ids 0..19, indexed [col][row]: five columns of four rows.
    */
   private int[][] gridItems;
   /**
    * Loaded once in the static block; stays null if the load fails.
    */
   private static Image giftIcon;

   public GiftGridScreen() {
      new Random(System.currentTimeMillis());
      this.gridItems = new int[][]{{0, 1, 2, 3}, {4, 5, 6, 7}, {8, 9, 10, 11}, {12, 13, 14, 15}, {16, 17, 18, 19}};

      this.title = "Quà tặng mỗi ngày";
      // Starts 40 px past the right edge, so the grid slides in.
      this.gridX = GameCanvas.screenWidth + 40;
      this.gridTargetX = GameCanvas.screenWidth / 2 - 80;
      this.leftSoftKey = new SoftKey("Xem", new DismissHandler(this));
      // Keeps a right key that is already set and only adds the default when there is none.
      if(this.rightSoftKey == null) {
         this.rightSoftKey = new SoftKey("Quay lại", new OpenNextScreenAction(this));
      }

   }

   public final void update(boolean[] pressedKeys, boolean[] heldKeys, int[] touchPoint) {
      this.frameTick = (this.frameTick + 1) % 100;
      if(this.frameTick % 2 == 0) {
         ++this.blinkFrame;
         if(this.blinkFrame > 3) {
            this.blinkFrame = 0;
         }
      }

      // Navigation is ignored while giftShown, a confirm dialog or a menu is active. Each key is
      // cleared so a press acts once.
      if(!giftShown && !ScrollScreen.inputLocked && !ScrollScreen.transitioning) {
         // Key 15 advances the column, and past column 4 it wraps to column 0 of the next row; on
         // row 3 the row stays, so (4,3) goes to (0,3).
         if(GameCanvas.keyPressed[15]) {
            GameCanvas.keyPressed[15] = false;
            if(this.selectedCol < 4) {
               ++this.selectedCol;
            } else {
               this.selectedCol = 0;
               if(this.selectedRow < 3) {
                  ++this.selectedRow;
               } else {
                  this.selectedRow = 3;
               }
            }
         } else if(GameCanvas.keyPressed[14]) {
            GameCanvas.keyPressed[14] = false;
            // Key 14 mirrors key 15: the column steps back, and before column 0 it wraps to column
            // 4 of the previous row, with the row clamped at 0.
            if(this.selectedCol > 0) {
               --this.selectedCol;
            } else {
               this.selectedCol = 4;
               if(this.selectedRow > 0) {
                  --this.selectedRow;
               } else {
                  this.selectedRow = 0;
               }
            }
         } else if(GameCanvas.keyPressed[13]) {
            GameCanvas.keyPressed[13] = false;
            // Keys 13 and 12 change only the row, wrapping 3 to 0 and 0 to 3.
            if(this.selectedRow < 3) {
               ++this.selectedRow;
            } else {
               this.selectedRow = 0;
            }
         } else if(GameCanvas.keyPressed[12]) {
            GameCanvas.keyPressed[12] = false;
            if(this.selectedRow > 0) {
               --this.selectedRow;
            } else {
               this.selectedRow = 3;
            }
         } else if(GameCanvas.keyPressed[16]) {
            // Records the opened cell so paintBackground skips its logo, then sends the request;
            // the key flag is cleared after the send.
            this.openedIndex = this.gridItems[this.selectedCol][this.selectedRow];
            PacketSender.send41();
            GameCanvas.keyPressed[16] = false;
         }
      }


      // Each frame closes half the gap; for screenWidth 240 the x goes 280, 160, 100, 70, 55, 47,
      // 43, 41, 40, and the shift of -1 stays -1, so the last step still lands.
      if(this.gridX != this.gridTargetX) {
         if(this.gridTargetX - this.gridX >> 1 == 0) {
            this.gridX = this.gridTargetX;
         } else {
            this.gridX += this.gridTargetX - this.gridX >> 1;
         }
      }

      // The same key arrays reach the shared grid animation and the superclass after this screen's
      // own handling.
      ScrollScreen.applyGridAnimation();
      super.update(pressedKeys, heldKeys, touchPoint);
   }

   public final void paintBackground(Graphics g) {
      // Loop bounds match gridItems' 5-by-4 shape; anchor 3 (HCENTER|VCENTER) centres each logo on
      // its cell.
      for(int col = 0; col < 5; ++col) {
         for(int row = 0; row < 4; ++row) {
            if(this.openedIndex != this.gridItems[col][row]) {
               g.drawImage(ImageAssets.logoSmall, this.gridX + col * 40, this.gridY + row * 40, 3);
            }
         }
      }

      int index;
      // Gifts are drawn only while giftShown, and every entry is drawn at the selected cell.
      // Type 0 shows an icon with its amount, type 1 the app icon, and type 2
      // arrowImages[imageIndex].
      if(giftList.size() > 0) {
         for(index = 0; index < giftList.size(); ++index) {
            RewardEntry entry;
            if(giftShown) {
               if((entry = (RewardEntry)giftList.elementAt(index)).type == 0) {
                  // These y values are written from screenHeight/2, so -62 equals gridY-2; the
                  // amount is drawn 8 px above the icon.
                  g.drawImage(giftIcon, this.gridX + this.selectedCol * 40, GameCanvas.screenHeight / 2 - 62 + this.selectedRow * 40, 3);
                  Fonts.number.drawString(g, (new StringBuffer(String.valueOf(entry.amount))).toString(), this.gridX + this.selectedCol * 40, GameCanvas.screenHeight / 2 - 70 + this.selectedRow * 40, 2);
               } else if(entry.type == 1) {
                  g.drawImage(ImageAssets.appIcon, this.gridX + this.selectedCol * 40, GameCanvas.screenHeight / 2 - 60 + this.selectedRow * 40, 3);
               } else if(entry.type == 2) {
                  g.drawImage(ImageAssets.arrowImages[entry.imageIndex], this.gridX + this.selectedCol * 40, GameCanvas.screenHeight / 2 - 60 + this.selectedRow * 40, 3);
               }
            }
         }
      }

      // One 8x11 region is drawn with Sprite transforms 0, 4, 7 and 2, once on each side of the
      // cell, and blinkFrame moves each copy 0..3 px toward the cell centre.
      g.drawRegion(ImageAssets.mountain, 0, 0, 8, 11, 0, this.gridX - 20 + this.blinkFrame + this.selectedCol * 40, this.gridY + this.selectedRow * 40, 3);
      g.drawRegion(ImageAssets.mountain, 0, 0, 8, 11, 4, this.gridX + this.selectedCol * 40, this.gridY - 22 + this.blinkFrame + this.selectedRow * 40, 3);
      g.drawRegion(ImageAssets.mountain, 0, 0, 8, 11, 7, this.gridX + this.selectedCol * 40, this.gridY + 20 - this.blinkFrame + this.selectedRow * 40, 3);
      g.drawRegion(ImageAssets.mountain, 0, 0, 8, 11, 2, this.gridX + 20 - this.blinkFrame + this.selectedCol * 40, this.gridY + this.selectedRow * 40, 3);
      if(!giftShown) {
         // The y places the text's midline 12 px above the bottom edge.
         Fonts.text.drawString(g, "Gửi", GameCanvas.centerX, GameCanvas.screenHeight - 12 - (TextUtil.fontHeight >> 1), 2);
      }

   }

   static {
      // Created when the class loads, so paintBackground can call size() before any gift is added.
      giftList = new Vector();

      // A failed image load is swallowed here, and giftIcon stays null.
      try {
         if(giftIcon == null) {
            giftIcon = Image.createImage("/i0.png");
         }
      } catch (Exception e) {
         ;
      }

   }
}
