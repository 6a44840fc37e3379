package unnamed;

import java.util.Vector;

/** TODO skeleton */
public final class SortedListScreen extends ScrollScreen {
   public static Vector items = new Vector();
}
