/*
 * Three values ease toward targets every frame: panelX slides the panel in from the right,
 * currentY follows targetY to move the highlight, and scrollY follows targetScrollY to keep the
 * highlight near the middle. Rows are read fresh from the static items vector on each paint as
 * BetEntry. The left and middle keys run the same OpenMatchAction, which reads selectedIndex from
 * this screen. The row index is written back to MenuState each update, so a new screen opens on
 * it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * A team's matches (packet 16), shaped like OrderScreen's rows: 52 px rows from y=44 with both
 * teams' logos and names and the score ("?" until played). The row is remembered in
 * MenuState.selected, which a new match list request starts over. "Chọn" asks for the match's
 * detail and "Quay lại" goes back to the standings.
 */
public final class MatchListScreen extends ScrollScreen {
   public static Vector items = new Vector();
   /**
    * Package-private because OpenMatchAction reads it to pick the match.
    */
   int selectedIndex;
   /**
    * Where the highlight is heading; the inherited currentY is where it is drawn now.
    */
   private int targetY;
   /**
    * Starts 40 px past the right edge so update slides the panel in.
    */
   private int panelX = GameCanvas.screenWidth + 40;

   public MatchListScreen() {
      // A remembered row beyond the end of a shorter list falls back to row 0.
      this.selectedIndex = MenuState.selected < items.size() ? MenuState.selected : 0;
      // Starts the highlight at rest on its row, so it does not glide in.
      this.currentY = this.targetY = 44 + this.selectedIndex * 52;
      relayout();
      this.leftSoftKey = new SoftKey("", new OpenMatchAction(this));
      this.middleSoftKey = new SoftKey("Chọn", new OpenMatchAction(this));
      this.rightSoftKey = new SoftKey("Quay lại", new ShowStandingsAction(this));
   }

   public final void relayout() {
      // 52 px per row plus 91 px of header and footer; 10 matches on a 320 px screen give 520 -
      // 320 + 91 = 291.
      this.maxScrollY = Math.max(0, items.size() * 52 - GameCanvas.screenHeight + 91);
      // Centres the highlight, clamped; row 8 sits at 44 + 416 = 460, and 460 - 160 = 300 is cut
      // to 291.
      this.scrollY = this.targetScrollY = Math.max(0, Math.min(this.currentY - GameCanvas.screenHeight / 2, this.maxScrollY));
   }

   public final void paint(Graphics g) {
      int width = GameCanvas.screenWidth - 8;
      int mid = this.panelX + GameCanvas.screenWidth / 2;
      // Clipped from y 18 over the screen height less 52, so rows scroll beneath the header drawn
      // later.
      g.setClip(0, 18, GameCanvas.screenWidth, GameCanvas.screenHeight - 52);
      translateView(g);
      for (int i = 0; i < items.size(); i++) {
         g.setColor(i % 2 == 0 ? 16777215 : 15000804);
         g.fillRect(this.panelX, 44 + i * 52, width, 52);
      }
      g.setColor(10068129);
      // Runs one step past the last row to close it with a bottom line.
      for (int i = 0; i <= items.size(); i++) {
         g.fillRect(this.panelX, 44 + i * 52, width, 1);
      }
      g.setColor(12450669);
      // Drawn at currentY rather than at the row index, so the highlight glides between rows.
      g.fillRect(this.panelX + 2, this.currentY + 3, width - 4, 47);
      for (int i = 0; i < items.size(); i++) {
         BetEntry entry = (BetEntry)items.elementAt(i);
         int y = 44 + i * 52;
         // ballLeft and ballRight count from 1 into ballImages; anchor 20 is top-left and 24
         // top-right, so the right logo ends 6 px inside the panel.
         g.drawImage(ImageAssets.ballImages[entry.ballLeft - 1], this.panelX + 2, y + 17, 20);
         g.drawImage(ImageAssets.ballImages[entry.ballRight - 1], this.panelX + width - 6, y + 17, 24);
         // Each name is cut to half the width less 14 px so it stays on its own side of the score.
         TextRenderer.TextWrap.drawString(g, TableScreen.fit(TextRenderer.TextWrap, entry.textLeft, width / 2 - 14), mid - 16, y + 3, 1);
         TextRenderer.TextWrap.drawString(g, TableScreen.fit(TextRenderer.TextWrap, entry.textRight, width / 2 - 14), mid + 8, y + 3, 0);
         TextRenderer.TextLabel.drawString(g, "-", mid - 4, y + 26, 2);
         // A negative score on either side means not played, and both sides show "?".
         boolean played = entry.scoreLeft >= 0 && entry.scoreRight >= 0;
         TextRenderer.TextLabel.drawString(g, played ? String.valueOf(entry.scoreLeft) : "?", mid - 16, y + 26, 1);
         TextRenderer.TextLabel.drawString(g, played ? String.valueOf(entry.scoreRight) : "?", mid + 8, y + 26, 0);
      }
      // The header stays fixed over the scrolled rows.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      g.setColor(11018529);
      g.fillRect(this.panelX, 13, width - 1, 31);
      g.drawImage(ImageAssets.smallBall, this.panelX, 13, 20);
      g.setColor(15000804);
      g.fillRect(this.panelX, 13, width, 1);
      TextRenderer.TextDraw.drawString(g, "Nhà", mid - 14, 21, 1);
      TextRenderer.TextDraw.drawString(g, "Khách", mid + 6, 21, 0);
      super.paint(g);
      // The bottom bar is drawn after super.paint, only while keys are accepted.
      if (!transitioning && !inputLocked) {
         g.setColor(4802889);
         g.fillRect(this.panelX, GameCanvas.screenHeight - 48, width, 26);
      }
      g.setColor(16777215);
      // The white frame is drawn last so nothing covers it.
      g.drawRect(this.panelX, 13, width, GameCanvas.screenHeight - 35);
   }

   public final void update(boolean[] pressed, boolean[] held, int[] typed) {
      // The view keeps the highlighted row near mid-screen.
      updateScroll();
      // updateScroll ran first, so this target is used from the next frame on.
      this.targetScrollY = this.currentY - GameCanvas.screenHeight / 2;
      // Eases the panel toward x 4, the left edge the other screens use.
      this.panelX = TableScreen.ease(this.panelX, 4);
      this.currentY = TableScreen.ease(this.currentY, this.targetY);
      // Up and down move one row once the highlight rests, wrapping at both ends.
      if (this.currentY == this.targetY) {
         this.selectedIndex = moveRow(this.selectedIndex, items.size());
         this.targetY = 44 + this.selectedIndex * 52;
      }
      super.update(pressed, held, typed);
      // Written after super.update each frame, so the stored row is the one left after the keys
      // ran.
      MenuState.selected = this.selectedIndex;
   }
}
