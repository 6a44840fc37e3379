/*
 * Pairs a system font with a colour. Every draw sets both on the Graphics, and they stay set after
 * the call. drawString and drawText call draw, and wrapText and splitLines call wrap, so each
 * behaviour lives in one method.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A system font with a colour. Align 0 draws from x, 1 ends at x and 2 centres on x; y is the top
 * of the text. The named styles are the statics of Fonts, FontSet and TextRenderer.
 */
public final class FontStyle {
   private Font font;
   private int color;

   public FontStyle(int style, int size, int color) {
      // The face is always FACE_SYSTEM; only the style and size vary.
      this.font = Font.getFont(Font.FACE_SYSTEM, style, size);
      this.color = color;
   }

   public final void draw(Graphics g, String text, int x, int y, int align) {
      g.setFont(this.font);
      g.setColor(this.color);
      // Any align other than 1 or 2 draws from x, as 0 does.
      g.drawString(text, x, y, Graphics.TOP | (align == 1 ? Graphics.RIGHT : align == 2 ? Graphics.HCENTER : Graphics.LEFT));
   }

   public final void drawString(Graphics g, String text, int x, int y, int align) {
      this.draw(g, text, x, y, align);
   }

   public final void drawText(Graphics g, String text, int x, int y, int align) {
      this.draw(g, text, x, y, align);
   }

   public final int stringWidth(String text) {
      return this.font.stringWidth(text);
   }

   public final int getHeight() {
      return this.font.getHeight();
   }

   public final int lineHeight() {
      return this.font.getHeight();
   }

   /** Breaks text into lines no wider than width, at spaces where it can and at newlines. */
   public final String[] wrap(String text, int width) {
      // Each pass takes the longest run from start that fits and stops at a newline, then breaks
      // back to the last space inside it. With a width of four one-pixel characters, "ab cd"
      // becomes "ab" and "cd", and "abcdefg", which has no space, is cut to "abcd" and "efg".
      // Empty text gives no lines.
      Vector lines = new Vector();
      int start = 0;
      while (start < text.length()) {
         int end = start;
         int lastFit = -1;
         while (end < text.length() && text.charAt(end) != '\n' && this.font.substringWidth(text, start, end - start + 1) <= width) {
            if (text.charAt(end) == ' ') {
               lastFit = end;
            }
            ++end;
         }
         // A space at start itself is not a break point, because lastFit must be greater than
         // start.
         if (end < text.length() && text.charAt(end) != '\n' && lastFit > start) {
            end = lastFit;
         } else if (end == start) {
            // When not even one character fits, one is taken anyway so the loop always moves on.
            ++end;
         }
         lines.addElement(text.substring(start, end));
         // The space or newline at the break is skipped, so the next line does not start with it.
         start = end < text.length() && (text.charAt(end) == ' ' || text.charAt(end) == '\n') ? end + 1 : end;
      }
      String[] result = new String[lines.size()];
      lines.copyInto(result);
      return result;
   }

   public final String[] wrapText(String text, int width) {
      return this.wrap(text, width);
   }

   public final String[] splitLines(String text, int width) {
      return this.wrap(text, width);
   }
}
