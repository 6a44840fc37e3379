/*
 * The static block chooses one small system font when the class loads and derives the line metrics
 * from it. The measuring methods use that Font directly, while drawing goes through two FontStyle
 * objects built with the same style and size.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text in the small plain system font, FACE_SYSTEM, STYLE_PLAIN, SIZE_SMALL: dark for the
 * main lines of a row, grey for the secondary ones. Align 0 is left, 1 right and 2 centre.
 */
public final class TextUtil {
   private static Font font;
   public static int fontHeight;
   /**
    * Always equal to fontHeight.
    */
   public static int lineHeight;
   /** The height of a text row; the bottom bar and list items add 3. */
   public static int baseSpacing;
   /**
    * The third argument is the colour; primary and secondary differ only in it.
    */
   private static FontStyle primary = new FontStyle(Font.STYLE_PLAIN, Font.SIZE_SMALL, 1842204);
   private static FontStyle secondary = new FontStyle(Font.STYLE_PLAIN, Font.SIZE_SMALL, 6710886);

   public static int getStringWidth(String text) {
      return font.stringWidth(text);
   }

   public static int getFontHeight() {
      return font.getHeight();
   }

   /**
    * getWidth and measure are aliases of getStringWidth, and all three measure with the system
    * Font, not with a FontStyle.
    */
   public static int getWidth(String text) {
      return getStringWidth(text);
   }

   public static int measure(String text) {
      return getStringWidth(text);
   }

   public static void drawText(Graphics g, String text, int x, int y, int align) {
      primary.draw(g, text, x, y, align);
   }

   /**
    * Does the same as drawText, for callers that use this name.
    */
   public static void drawString(Graphics g, String text, int x, int y, int align) {
      primary.draw(g, text, x, y, align);
   }

   public static void drawSecondaryString(Graphics g, String text, int x, int y, int align) {
      secondary.draw(g, text, x, y, align);
   }

   public static void drawValue(Graphics g, int value, int x, int y, int align) {
      primary.draw(g, String.valueOf(value), x, y, align);
   }

   /**
    * Wraps using primary's measurements, so the lines suit text drawn by drawText.
    */
   public static String[] wrap(String text, int width) {
      return primary.wrap(text, width);
   }

   static {
      font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
      fontHeight = lineHeight = font.getHeight();
      // baseSpacing is 4 px more than the font height, so a 12 px font gives 16.
      baseSpacing = fontHeight + 4;

   }
}
