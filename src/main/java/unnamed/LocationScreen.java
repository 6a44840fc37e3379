package unnamed;

import java.util.Vector;

/** TODO skeleton */
public final class LocationScreen extends ScrollScreen {
   public static Vector items = new Vector();
   public static String cityName;
   public static String regionName;
   public static int dataLength;
   public static byte[] data;
}
