package unnamed;

import java.util.Vector;

/** TODO skeleton */
public final class MainMenuScreen extends ScrollScreen {
   public static Vector entries = new Vector();
   public static Vector rewardList = entries;
   int selectedIndex;
}
