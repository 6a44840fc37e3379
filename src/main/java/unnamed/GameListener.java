/*
 * Reads its one article from the static items vector when it is built, wraps the content once, and
 * from then on only paints and scrolls. Three things move independently: x eases the whole panel
 * in from off screen, targetScrollY steps by one 26 px row per key, and the inherited updateScroll
 * moves scrollY toward that target. The rows are drawn scrolled under a clip, then the translation
 * is reset so the header is painted fixed on top.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * An article of the gift programme (43): its title in the header and its content wrapped on
 * striped rows, sliding in from the right. Up and down scroll; both keys go back to the menu.
 */
public final class GameListener extends ScrollScreen {
   /**
    * Static and filled before the screen is built; only element 0 is read, as a RecordEntry, so
    * any later entries are ignored.
    */
   public static Vector items = new Vector();
   private String[] lines = new String[0];
   private int x;

   public GameListener() {
      if (items.size() > 0) {
         RecordEntry entry = (RecordEntry)items.elementAt(0);
         this.title = entry.title;
         // Wrapped once here, 40 px narrower than the screen, so each frame only draws the ready
         // lines.
         this.lines = Fonts.regular.wrapText(entry.content, GameCanvas.screenWidth - 40);
      }
      // Starts 40 px past the right edge so the first frames of update slide the panel in toward x
      // 4.
      this.x = GameCanvas.screenWidth + 40;
      this.relayout();
      this.rightSoftKey = new SoftKey("Quay lại", new CancelToMenuAction(this));
      this.middleSoftKey = new SoftKey("", new CloseToMenuAction(this));
   }

   public final void relayout() {
      // The content is 44 px of header plus 26 px per line, with 34 px kept below; for 10 lines on
      // a 320 px screen that is 44 + 260 - 320 + 34 = 18 px of scroll, and a short article gives
      // 0.
      this.maxScrollY = Math.max(0, 44 + this.lines.length * 26 - GameCanvas.screenHeight + 34);
      this.targetScrollY = this.scrollY = 0;
   }

   public final void paint(Graphics g) {
      // Clipped to the band between the header and the bottom 34 px, so scrolled rows never draw
      // over the header or the soft keys.
      g.setClip(0, 44, GameCanvas.screenWidth, GameCanvas.screenHeight - 78);
      this.translateView(g);
      for (int i = 0; i < this.lines.length; ++i) {
         g.setColor(i % 2 == 0 ? 16777215 : 15000804);
         g.fillRect(this.x, 44 + i * 26, GameCanvas.screenWidth - 8, 26);
         g.setColor(10068129);
         g.fillRect(this.x, 44 + i * 26, GameCanvas.screenWidth - 8, 1);
         Fonts.regular.drawText(g, this.lines[i], this.x + 9, 44 + i * 26 + 6, 0);
      }
      // Resetting the translation after the rows lets the header, drawn next, stay in place
      // however far the rows have scrolled.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      g.setColor(11018529);
      g.fillRect(this.x, 13, GameCanvas.screenWidth - 8, 31);
      g.drawImage(ImageAssets.smallBall, this.x, 13, 20);
      g.setColor(15000804);
      g.fillRect(this.x, 13, GameCanvas.screenWidth - 8, 1);
      // the title is kept inside the header bar, right of the ball
      g.setClip(this.x + 24, 13, GameCanvas.screenWidth - 36, 31);
      Fonts.header.drawText(g, this.title, this.x + GameCanvas.screenWidth / 2, 19, 2);
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      super.paint(g);
   }

   public final void update(boolean[] pressed, boolean[] held, int[] typed) {
      // slide in halfway each frame, then snap
      if (4 - this.x >> 1 == 0) {
         this.x = 4;
      } else {
         // The arithmetic shift rounds toward minus infinity, so from x 360 the steps run 182, 93,
         // 48, 26, 15, 9, 6, 5, 4, and the half reaches 0 only once x is already 4.
         this.x += 4 - this.x >> 1;
      }
      if (!transitioning && !inputLocked) {
         // Index 13 scrolls down and 12 up by one 26 px row, clamped to the range 0 to maxScrollY;
         // only one of them acts per frame.
         if (pressed[13]) {
            this.targetScrollY = Math.min(this.targetScrollY + 26, this.maxScrollY);
         } else if (pressed[12]) {
            this.targetScrollY = Math.max(this.targetScrollY - 26, 0);
         }
      }
      super.update(pressed, held, typed);
      this.updateScroll();
   }
}
