/*
 * Builds four FontStyle objects, all small system fonts: bold light, plain dark, and two more bold
 * ones in their own colours. Every other name shares the header or body object, so a change to
 * either one reaches all its aliases.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Text styles: header ones are light for the dark title and key bars, body ones dark for the
 * light rows.
 */
public final class Fonts {
   public static final FontStyle header = new FontStyle(Font.STYLE_BOLD, Font.SIZE_SMALL, 16777215);
   public static final FontStyle heading = header;
   public static final FontStyle bold = header;
   public static final FontStyle title = header;
   public static final FontStyle text = header;
   public static final FontStyle body = new FontStyle(Font.STYLE_PLAIN, Font.SIZE_SMALL, 1842204);
   public static final FontStyle regular = body;
   public static final FontStyle normal = body;
   public static final FontStyle number = new FontStyle(Font.STYLE_BOLD, Font.SIZE_SMALL, 16763904);
   /** Dark bold, for names and scores on the light rows. */
   public static final FontStyle strong = new FontStyle(Font.STYLE_BOLD, Font.SIZE_SMALL, 1842204);
}
