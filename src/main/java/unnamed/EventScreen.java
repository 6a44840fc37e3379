package unnamed;

import java.util.Vector;

/** TODO skeleton */
public final class EventScreen extends ScrollScreen {
   public static Vector items = new Vector();
}
