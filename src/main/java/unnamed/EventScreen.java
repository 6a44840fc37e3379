/*
 * The panel slides in from beyond the right edge: panelX eases to 4 while the highlight eases
 * between rows, 26 px apart. paint draws the rows in scrolled coordinates, then resets translation
 * and clip to draw the header fixed. All three soft keys share one return action.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * A match's events (packet 19), shaped like GuideScreen: the text of items[0] wrapped to
 * screenWidth-40 and shown as 26 px lines from y=44 under a highlight that up and down move.
 * Every key goes back to the match's detail, whose static matches are kept.
 */
public final class EventScreen extends ScrollScreen {
   public static Vector items = new Vector();
   /**
    * An empty array, not null, so paint and moveRow work when there is no text.
    */
   private String[] lines = new String[0];
   private int selectedIndex;
   /**
    * Always 44 + selectedIndex * 26, the top of the selected row.
    */
   private int targetY = 44;
   /**
    * Starts 40 px past the right edge, so the first frames slide the panel in.
    */
   private int panelX = GameCanvas.screenWidth + 40;

   public EventScreen() {
      // The handler shows this screen only for a non-empty text.
      if (items.size() > 0) {
         this.lines = TextRenderer.TextWrap.wrapText(((BetEntry)items.elementAt(0)).info, GameCanvas.screenWidth - 40);
      }
      this.currentY = 44;
      relayout();
      this.rightSoftKey = new SoftKey("Quay lại", new ReturnToMatchAction(this));
      this.leftSoftKey = new SoftKey("", new ReturnToMatchAction(this));
      this.middleSoftKey = new SoftKey("", new ReturnToMatchAction(this));
   }

   public final void relayout() {
      // 10 lines on a 320 px screen give 260 - 320 + 78 = 18; shorter text clamps to 0.
      this.maxScrollY = Math.max(0, this.lines.length * 26 - GameCanvas.screenHeight + 78);
   }

   public final void paint(Graphics g) {
      int width = GameCanvas.screenWidth - 8;
      // The rows are clipped to y 18 up to screenHeight - 34.
      g.setClip(0, 18, GameCanvas.screenWidth, GameCanvas.screenHeight - 52);
      translateView(g);
      for (int i = 0; i < this.lines.length; i++) {
         g.setColor(i % 2 == 0 ? 16777215 : 15000804);
         g.fillRect(this.panelX, 44 + i * 26, width, 26);
      }
      g.setColor(10068129);
      // The bound is inclusive, so one more separator closes the bottom of the last row.
      for (int i = 0; i <= this.lines.length; i++) {
         g.fillRect(this.panelX, 44 + i * 26, width, 1);
      }
      g.setColor(12450669);
      // The highlight follows currentY, not targetY, so it moves smoothly.
      g.fillRect(this.panelX + 2, this.currentY + 3, width - 4, 21);
      for (int i = 0; i < this.lines.length; i++) {
         TextRenderer.TextWrap.drawString(g, this.lines[i], this.panelX + 9, 44 + i * 26 + 6, 0);
      }
      // Translation is undone so the header stays put while the rows scroll.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      g.setColor(11018529);
      g.fillRect(this.panelX, 13, width - 1, 31);
      g.drawImage(ImageAssets.smallBall, this.panelX, 13, 20);
      g.setColor(15000804);
      g.fillRect(this.panelX, 13, width, 1);
      g.fillRect(this.panelX, 13, 1, 47);
      g.fillRect(this.panelX + width - 1, 13, 1, 47);
      TextRenderer.TextDraw.drawString(g, "Diễn biến trận đấu", this.panelX + width / 2, 19, 2);
      // Called after the header, so whatever ScrollScreen draws lies on top.
      super.paint(g);
   }

   public final void update(boolean[] pressed, boolean[] held, int[] typed) {
      // The view keeps the highlighted line near mid-screen.
      updateScroll();
      // With currentY 200 on a 320 px screen the view aims at 40.
      this.targetScrollY = this.currentY - GameCanvas.screenHeight / 2;
      this.panelX = TableScreen.ease(this.panelX, 4);
      this.currentY = TableScreen.ease(this.currentY, this.targetY);
      // Up and down move one line once the highlight rests, wrapping at both ends.
      if (this.currentY == this.targetY) {
         this.selectedIndex = moveRow(this.selectedIndex, this.lines.length);
         this.targetY = 44 + this.selectedIndex * 26;
      }
      super.update(pressed, held, typed);
   }
}
