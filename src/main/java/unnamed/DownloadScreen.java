package unnamed;

import java.util.Vector;

/** TODO skeleton */
public final class DownloadScreen extends ScrollScreen {
   public static Vector items = new Vector();
   public static int total;
   public static int pageIndex;
   public static int pageSize;
   public static int sessionId;
   public static int timestamp;
}
