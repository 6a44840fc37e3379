package unnamed;

import java.util.Vector;

/** TODO skeleton */
public final class PlayerListScreen extends ScrollScreen {
   public static Vector players = new Vector();
   int selectedIndex;
}
