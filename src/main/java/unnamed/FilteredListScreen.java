package unnamed;

import java.util.Vector;

/** TODO skeleton */
public final class FilteredListScreen extends ScrollScreen {
   public static Vector items = new Vector();
}
