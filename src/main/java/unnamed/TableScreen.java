/*
 * Column positions are computed once in the constructor, and paint uses them for every header and
 * cell. Subclasses pass their static row vector and override cells to return one text per header.
 * Each frame, update eases panelX and currentY, and it moves selectedIndex only after currentY has
 * reached targetY, which then follows the new index. maxScrollY is computed only in relayout, so
 * it reflects the row count at the time relayout last ran.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * A table drawn like RankingScreen4: a title bar, a grey row of column labels at y=44, then 26 px
 * rows from y=70 under a highlight that eases to the selected row, the whole panel sliding in from
 * the right. Column 0 and the number columns are centred; the text columns between them are cut
 * with "..." to their width. The tables of the statistics cycle show a blinking arrow at the left
 * soft key, which asks for the next table.
 */
abstract class TableScreen extends ScrollScreen {
   private String title;
   private String[] headers;
   /** Left edge of each column, from the panel's left edge. */
   private int[] columnX;
   /**
    * The number of text columns after column 0; every column after them is a number column.
    */
   private int textColumns;
   private Vector rows;
   int selectedIndex;
   /**
    * The top y of the selected row, 70 + 26 * selectedIndex, which currentY eases toward.
    */
   private int targetY;
   /**
    * Starts 40 px past the right edge and eases to 4, which makes the panel slide in.
    */
   private int panelX = GameCanvas.screenWidth + 40;
   /** False on tables outside the statistics cycle, which have no next table. */
   boolean arrow = true;
   private int blinkFrame;
   /**
    * A frame counter that wraps at 100; blinkFrame advances on each tick divisible by 3.
    */
   private int tick;

   /**
    * Column 0 is first px wide, the textColumns after it share what is left once the number
    * columns, numberWidth px each, take the right end, 4 px inside the frame. The highlight starts
    * on row selected (0 when out of range).
    */
   TableScreen(String title, String[] headers, int first, int textColumns, int numberWidth, Vector rows, int selected) {
      this.title = title;
      this.headers = headers;
      this.textColumns = textColumns;
      this.rows = rows;
      this.columnX = new int[headers.length];
      // On a 240 px screen with 7 headers, 1 text column and a numberWidth of 22, five number
      // columns take 110 px, so numbersX = 240-12-110 = 118 and the number columns start at 118,
      // 140, 162, 184 and 206.
      int numbersX = GameCanvas.screenWidth - 12 - (headers.length - 1 - textColumns) * numberWidth;
      for (int c = 1; c < headers.length; c++) {
         // Text columns split the span from first to numbersX evenly; with first=34, 2 text
         // columns and numbersX=200, they start at 34 and 117.
         this.columnX[c] = c <= textColumns ? first + (numbersX - first) * (c - 1) / textColumns
               : numbersX + (c - 1 - textColumns) * numberWidth;
      }
      // A selected index out of range, which covers every index on an empty table, falls back to
      // row 0.
      this.selectedIndex = selected < rows.size() ? selected : 0;
      // currentY starts equal to the target, so the highlight does not animate in when the screen
      // opens.
      this.currentY = this.targetY = 70 + this.selectedIndex * 26;
      relayout();
   }

   /** The texts of one row, a column each: here a player of the statistics tables (9-12). */
   String[] cells(Object row) {
      // Every element must be a PlayerRow unless a subclass overrides cells, otherwise the cast
      // throws.
      PlayerRow r = (PlayerRow)row;
      return new String[] {String.valueOf(r.rank), r.name, r.team, String.valueOf(r.count)};
   }

   /**
    * Draws in three layers: the scrolled rows, then the fixed labels and title bar, then
    * super.paint on top of both.
    */
   public void paint(Graphics g) {
      int width = GameCanvas.screenWidth - 8;
      // Rows are clipped to the band under the column labels and scroll with scrollY.
      g.setClip(0, 70, GameCanvas.screenWidth, GameCanvas.screenHeight - 103);
      translateView(g);
      for (int i = 0; i < this.rows.size(); i++) {
         // Even and odd rows get different fill colours.
         g.setColor(i % 2 == 0 ? 16777215 : 15000804);
         g.fillRect(this.panelX, 70 + i * 26, width, 26);
      }
      g.setColor(10068129);
      // The loop runs to rows.size() inclusive, drawing one more line than there are rows so the
      // last row is closed at the bottom.
      for (int i = 0; i <= this.rows.size(); i++) {
         g.fillRect(this.panelX, 70 + i * 26, width, 1);
      }
      g.setColor(12450669);
      // The highlight is drawn at currentY rather than at the selected row, so it slides between
      // rows; it is inset 3 px and 21 px tall, leaving the row lines visible.
      g.fillRect(this.panelX + 2, this.currentY + 3, width - 4, 21);
      for (int i = 0; i < this.rows.size(); i++) {
         String[] cells = cells(this.rows.elementAt(i));
         for (int c = 0; c < cells.length; c++) {
            // Cell text sits 7 px below the top of each row.
            paintCell(g, FontSet.normal, cells[c], c, 77 + i * 26);
         }
      }
      // The labels and title stay fixed over the scrolled rows.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      g.setColor(4802889);
      g.fillRect(this.panelX, 44, width, 26);
      for (int c = 0; c < this.headers.length; c++) {
         paintCell(g, FontSet.header, this.headers[c], c, 51);
      }
      g.setColor(11018529);
      g.fillRect(this.panelX, 13, width - 1, 31);
      g.drawImage(ImageAssets.smallBall, this.panelX, 13, 20);
      g.setColor(15000804);
      g.fillRect(this.panelX, 13, width, 1);
      g.fillRect(this.panelX, 13, 1, 70);
      g.fillRect(this.panelX + width - 1, 13, 1, 70);
      // The title is centred and cut to leave 20 px free on each side.
      FontSet.header.drawString(g, fit(FontSet.header, this.title, width - 40), this.panelX + width / 2, 19, 2);
      if (this.arrow) {
         // blinkFrame (0..3) nudges the arrow at the left soft key.
         g.drawRegion(ImageAssets.mountain, 0, 0, 8, 11, 0, this.panelX + this.blinkFrame, GameCanvas.screenHeight - 10, 36);
      }
      // super.paint runs last, so whatever ScrollScreen draws lies over the table.
      super.paint(g);
   }

   private void paintCell(Graphics g, FontStyle font, String text, int c, int y) {
      int left = this.panelX + this.columnX[c];
      // A column spans from its left edge to the next column's, and the last one ends at
      // screenWidth-12; on the team table the name column spans 24 to 118, which is 94 px, so its
      // text is cut to 90 px.
      int width = (c + 1 < this.columnX.length ? this.columnX[c + 1] : GameCanvas.screenWidth - 12) - this.columnX[c];
      if (c > 0 && c <= this.textColumns) {
         font.drawString(g, fit(font, text, width - 4), left + 2, y, 0);
      } else {
         font.drawString(g, text, left + width / 2, y, 2);
      }
   }

   /** text, or as much of it as fits in width px followed by "...". */
   static String fit(FontStyle font, String text, int width) {
      if (font.stringWidth(text) <= width) {
         return text;
      }
      // Removes one character at a time until the text plus the ellipsis fits; if nothing fits,
      // the result is "..." alone, even if that is wider than width.
      while (text.length() > 0 && font.stringWidth(text + "...") > width) {
         text = text.substring(0, text.length() - 1);
      }
      return text + "...";
   }

   /** The next step from value to target: half the gap, snapping once the half rounds to 0. */
   static int ease(int value, int target) {
      // On a 240 px screen panelX goes 280, 142, 73, 38, 21, 12, 8, 6, 5, 4; a gap of -1 shifts to
      // -1, not 0, so a downward move lands by a step, while an upward gap of 1 snaps.
      return (target - value) >> 1 == 0 ? target : value + ((target - value) >> 1);
   }

   public void relayout() {
      // On a 320 px screen, 20 rows give 520-320+102 = 302; tables short enough to fit give 0.
      this.maxScrollY = Math.max(0, this.rows.size() * 26 - GameCanvas.screenHeight + 102);
      // The scroll is set at once, without easing, to centre currentY, clamped to 0..maxScrollY.
      this.scrollY = this.targetScrollY = Math.max(0, Math.min(this.currentY - GameCanvas.screenHeight / 2, this.maxScrollY));
   }

   public void update(boolean[] pressed, boolean[] held, int[] typed) {
      this.tick = (this.tick + 1) % 100;
      if (this.tick % 3 == 0) {
         this.blinkFrame = (this.blinkFrame + 1) % 4;
      }
      // The view keeps the highlight near mid-screen.
      updateScroll();
      this.targetScrollY = this.currentY - GameCanvas.screenHeight / 2;
      this.panelX = ease(this.panelX, 4);
      this.currentY = ease(this.currentY, this.targetY);
      // Up and down move one row once the highlight rests, wrapping at both ends.
      if (this.currentY == this.targetY) {
         this.selectedIndex = moveRow(this.selectedIndex, this.rows.size());
         this.targetY = 70 + this.selectedIndex * 26;
      }
      // super.update runs after the table's own movement and receives the same key arrays.
      super.update(pressed, held, typed);
   }
}
