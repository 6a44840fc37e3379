/*
 * Both names refer to the same FontStyle objects as Fonts, so the tables share their styles.
 */
package unnamed;

/**
 * The two styles of the statistics tables.
 */
public final class FontSet {
   public static final FontStyle header = Fonts.header;
   public static final FontStyle normal = Fonts.body;
}
