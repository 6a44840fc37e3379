package unnamed;

/** TODO skeleton */
public final class StringTable extends ScrollScreen {
   public static String[] keys;
   public static String[] values;
   public static String[] extras;
}
