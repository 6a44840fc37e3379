package unnamed;

import java.util.Vector;

/** TODO skeleton */
public final class ScoreboardScreen extends ScrollScreen {
   public static Vector entries = new Vector();
}
