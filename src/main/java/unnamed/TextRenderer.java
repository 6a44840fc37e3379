/*
 * Gives five Fonts styles fixed names and passes drawText on to TextUtil. That call draws with
 * TextUtil's primary small system style, not with any of the five styles.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Styles of the detail pages: TextDraw for titles on the dark bars, TextWrap for body text, and
 * the score and number styles.
 */
public final class TextRenderer {
   public static final FontStyle TextDraw = Fonts.header;
   public static final FontStyle TextWrap = Fonts.body;
   public static final FontStyle TextLabel = Fonts.strong;
   public static final FontStyle TextNumber = Fonts.number;
   public static final FontStyle ScoreText = Fonts.strong;

   public static void drawText(Graphics g, String text, int x, int y, int align) {
      TextUtil.drawText(g, text, x, y, align);
   }
}
