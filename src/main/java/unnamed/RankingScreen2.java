/*
 * Lists the entries of the static rankings vector, which must be filled before construction. Each
 * entry becomes one InfoItem with name, rank and score lines and a logo image. Items are stacked 2
 * pixels apart, and relayout bounds vertical scrolling by the last item. paintBackground draws a
 * header and striped rows behind the items, or a notice panel when the vector is empty. update
 * wraps focus between the first and last entries and sets the scroll target around the focused
 * item.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class RankingScreen2 extends BaseScreen {
   public static Vector rankings = new Vector();
   private int rowHeight;

   public RankingScreen2() {
      this.title = " ";
      int itemY = 45;
      if(rankings.size() > 0) {
         for(int index = 0; index < rankings.size(); ++index) {
            RankEntry entry = (RankEntry)rankings.elementAt(index);
            String[] lines = new String[3];
            StringBuffer buffer = new StringBuffer("T\u00ean   ");
            lines[0] = buffer.append(entry.name).toString();
            buffer = new StringBuffer("H\u1ea1ng   ");
            lines[1] = buffer.append(entry.rank).toString();
            buffer = new StringBuffer("\u0110i\u1ec3m   ");
            lines[2] = buffer.append(entry.score).toString();

            try {
               // entries without a logo fall back to image 21
               int imageId;
               if(entry.logoId != 0) {
                  imageId = entry.logoId;
               } else {
                  imageId = 21;
               }

               Image logo = Image.createImage(new StringBuffer("/lgt0/l").append(imageId).append(".png").toString());
               InfoItem item = new InfoItem(lines, logo, true, new ActionAdapter(this), false, false, false, false);
               item.setBounds(0, itemY, GameCanvas.screenWidth, 0);
               item.setSize(item.width, item.height);
               this.addWidget(item);
               if(index == 0) {
                  this.setFocus(item);
               }

               // The 2-pixel gap here matches the rowHeight + 2 stripe pitch in paintBackground.
               itemY += item.height + 2;
            } catch (Exception e) {
               e.printStackTrace();
               System.out.println("loi load hinh dowload");
            }
         }
      }

      this.leftSoftKey = new SoftKey("Quay l\u1ea1i", new NoopAction(this));
      this.rightSoftKey = new SoftKey(" ", new NoopAction2(this));
      this.middleSoftKey = new SoftKey(" ", new RankingMiddleAction(this));
      this.relayout();
   }

   public final void relayout() {
      if(this.widgets.size() > 0) {
         Widget last = (Widget)this.widgets.elementAt(this.widgets.size() - 1);
         // The bottom of the last item past the screen, plus two line spacings and 10 pixels. A
         // last item at y 200 with height 30 on a 220-pixel screen, with lineSpacing 4, gives 230
         // - 220 + 8 + 10 = 28.
         this.maxScrollY = last.y + last.getHeight() - GameCanvas.screenHeight + (UiTheme.lineSpacing << 1) + 10;
         if(this.maxScrollY < 0) {
            this.maxScrollY = 0;
         }

         this.targetScrollY = this.scrollY = this.targetScrollX = this.scrollX = 0;
      }

   }

   public final void paintBackground(Graphics graphics) {
      // Tests the rankings vector, not the widgets, so if every image failed the header still
      // draws with no stripes.
      if(rankings.size() > 0) {
         graphics.setColor(11018529);
         graphics.fillRect(4, 13, GameCanvas.screenWidth - 8, 31);
         graphics.drawImage(ImageAssets.smallBall, 4, 13, 20);
         graphics.setColor(15000804);
         graphics.fillRect(4, 13, GameCanvas.screenWidth - 8, 1);
         graphics.fillRect(4, 13, 1, 70);
         graphics.fillRect(4 + GameCanvas.screenWidth - 9, 13, 1, 70);
         graphics.setColor(16777215);
         graphics.drawRoundRect(4, 60, GameCanvas.screenWidth - 9, GameCanvas.screenHeight - 103, 0, 0);
         Fonts.bold.draw(graphics, "Top m\u00f9a gi\u1ea3i", GameCanvas.screenWidth / 2, 19, 2);
         // Stripes are clipped to the list area and drawn after translateView, so they share its
         // translation.
         graphics.setClip(4, 45, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - 88);
         this.translateView(graphics);
         if(this.widgets.size() > 0) {
            // Stripe pitch for every row comes from the first item's height.
            this.rowHeight = ((Widget)this.widgets.elementAt(0)).height;

            // alternating row backgrounds behind the entries
            for(int row = 0; row < this.widgets.size(); ++row) {
               if(row % 2 == 0) {
                  graphics.setColor(15000804);
               } else {
                  graphics.setColor(16777215);
               }

               graphics.fillRect(4, 45 + row * (this.rowHeight + 2), GameCanvas.screenWidth - 8, this.rowHeight + 2);
            }

         }
      } else {
         graphics.setColor(12450669);
         graphics.fillRect(4, GameCanvas.screenHeight / 2 - 10, GameCanvas.screenWidth - 8, 40);
         graphics.setColor(16777215);
         graphics.drawRoundRect(4, GameCanvas.screenHeight / 2 - 10, GameCanvas.screenWidth - 8, 40, 0, 0);
         Fonts.normal.draw(graphics, "Ch\u01b0a c\u00f3 k\u1ebft qu\u1ea3 x\u1ebfp h\u1ea1ng", GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2, 2);
      }
   }

   public final void update(boolean[] keys, boolean[] keysHeld, int[] pointer) {
      // Non-short-circuit & evaluates both flags; either one set skips the wrap logic, but the
      // base update still runs.
      if(!transitioning & !inputLocked) {
         if(keys[13] && focusIndex != -1) {
            if(this.focusIndex < this.widgets.size() - 1) {
               Widget focused = (Widget)this.widgets.elementAt(this.focusIndex);
               // The target is computed from the item focused before the base update runs: its
               // bottom edge minus the centre line, plus 10.
               this.targetScrollY = focused.y + focused.getHeight() - GameCanvas.centerY + 10;
            } else {
               // wrap around to the first entry
               this.focusIndex = 0;
               this.targetScrollY = 0;
               // The key is cleared so the base update, which receives the same array, sees it as
               // not pressed.
               keys[13] = false;
            }
         } else if(keys[12] && focusIndex != -1) {
            if(this.focusIndex > 0) {
               Widget focused = (Widget)this.widgets.elementAt(this.focusIndex);
               this.targetScrollY = focused.y - GameCanvas.centerY - 10;
            } else {
               // wrap around to the last entry
               this.focusIndex = this.widgets.size() - 1;
               Widget last = (Widget)this.widgets.elementAt(this.focusIndex);
               this.targetScrollY = last.y + last.getHeight() - GameCanvas.centerY + 10;
               keys[12] = false;
            }
         }
      }

      super.update(keys, keysHeld, pointer);
      // updateScroll runs after the base update, with any target set above.
      this.updateScroll();
   }
}
