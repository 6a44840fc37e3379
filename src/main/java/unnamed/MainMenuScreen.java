/*
 * Reads its labels once from the first summary entry, then moves a highlight over them with
 * moveRow and keeps it centred through targetScrollY. The static helpers menuRelayout and
 * paintMenu take any ScrollScreen, so other menus can share the same layout and painting. When the
 * summary has no labels the screen shows the empty notice and only the back key.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * The gift programme's menu: one row for each row of the summary (40). Up and down move the bar,
 * "Xem" or fire opens the row's article (43), "Quay lại" goes home.
 */
public final class MainMenuScreen extends ScrollScreen {
   /** The summary (40): one RewardInfo, read by RewardScreen as rewardList. */
   public static Vector entries = new Vector();
   /**
    * Set once when the class loads, so both names refer to the same Vector; reassigning one later
    * would not move the other.
    */
   public static Vector rewardList = entries;
   int selectedIndex;
   private String[] labels = new String[0];

   public MainMenuScreen() {
      // Only element 0 is read; a missing entry or null labels keep the empty array, which paints
      // the empty notice.
      if (entries.size() > 0 && ((RewardEntry)entries.elementAt(0)).labels != null) {
         this.labels = ((RewardEntry)entries.elementAt(0)).labels;
      }
      // With no rows the view keys are not set, so only "Quay lại" acts.
      if (this.labels.length > 0) {
         this.leftSoftKey = new SoftKey("Xem", new OpenListItemAction(this));
         this.middleSoftKey = new SoftKey("", new OpenSelectedItemAction(this));
      }
      this.rightSoftKey = new SoftKey("Quay lại", new OpenHomeScreenAction(this));
      this.relayout();
   }

   public final void relayout() {
      menuRelayout(this, this.labels.length);
   }

   /** Scroll bounds of a menu of the given number of rows. */
   static void menuRelayout(ScrollScreen screen, int count) {
      // 4 rows on a 320 px screen give 44 + 104 - 320 + 30 below zero, so 0 and no scroll.
      screen.maxScrollY = Math.max(0, 44 + count * 26 - GameCanvas.screenHeight + 30);
      screen.targetScrollY = screen.scrollY = 0;
   }

   protected final void paintBackground(Graphics g) {
      paintMenu(this, g, "Quà tặng mỗi ngày", this.labels, this.labels.length, this.selectedIndex);
   }

   /** The header and the first count labels as rows, the selected one lit, or the empty notice. */
   static void paintMenu(ScrollScreen screen, Graphics g, String title, String[] labels, int count, int selected) {
      g.setColor(11018529);
      g.fillRect(4, 13, GameCanvas.screenWidth - 8, 31);
      g.drawImage(ImageAssets.smallBall, 4, 13, 20);
      Fonts.header.draw(g, title, GameCanvas.screenWidth / 2, 19, 2);
      // Returns before the clip and translation are set, so the notice is drawn unscrolled in the
      // middle of the screen.
      if (count == 0) {
         g.setColor(12450669);
         g.fillRect(4, GameCanvas.screenHeight / 2 - 10, GameCanvas.screenWidth - 8, 40);
         Fonts.header.draw(g, "Chưa có thông tin", GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2, 2);
         return;
      }
      g.setClip(4, 44, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - 66);
      screen.translateView(g);
      for (int i = 0; i < count; ++i) {
         // The selected row's colour replaces its stripe.
         g.setColor(i == selected ? 12450669 : i % 2 == 0 ? 16777215 : 15000804);
         g.fillRect(4, 44 + i * 26, GameCanvas.screenWidth - 8, 26);
         Fonts.body.draw(g, labels[i], 14, 50 + i * 26, 0);
      }
   }

   public final void update(boolean[] pressed, boolean[] held, int[] typed) {
      // The length check means moveRow is never called here with a count of 0.
      if (!transitioning && !inputLocked && this.labels.length > 0) {
         this.selectedIndex = moveRow(this.selectedIndex, this.labels.length);
         this.targetScrollY = 44 + this.selectedIndex * 26 - GameCanvas.centerY;
      }
      super.update(pressed, held, typed);
      this.updateScroll();
   }
}
