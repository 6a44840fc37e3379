package unnamed;

import java.util.Vector;

/** TODO skeleton */
public final class TeamListScreen extends ScrollScreen {
   public static Vector rows = new Vector();
}
