package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text in the small plain system font, FACE_SYSTEM, STYLE_PLAIN, SIZE_SMALL.
 */
public final class TextRenderer2 {
   private static Font font;

   public static int getStringWidth(String text) {
      return font.stringWidth(text);
   }

   public static int getFontHeight() {
      return font.getHeight();
   }

   public static void drawText(Graphics g, String text, int x, int y, int anchor) {
      g.setFont(font);
      g.drawString(text, x, y, 20);
   }

   static {
      font = Font.getFont(0, 0, 8);

   }
}
