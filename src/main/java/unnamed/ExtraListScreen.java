package unnamed;

import java.util.Vector;

/** TODO skeleton */
public final class ExtraListScreen extends ScrollScreen {
   public static Vector items = new Vector();
}
