/*
 * Hands the title, column names and static items to TableScreen. The left and middle keys both
 * build a NextTableAction with 11, so either one moves the cycle on.
 */
package unnamed;

import java.util.Vector;

/**
 * The top assists (packet 10), third table of the statistics cycle. The left key asks for the
 * yellow cards (11).
 */
public final class FilteredListScreen extends TableScreen {
   public static Vector items = new Vector();

   public FilteredListScreen() {
      super("Top kiến tạo", new String[] {"Hạng", "Tên", "Đội", "K.T"}, 34, 2, 28, items, 0);
      this.leftSoftKey = new SoftKey(" ", new NextTableAction(this, 11));
      this.middleSoftKey = new SoftKey(" ", new NextTableAction(this, 11));
      this.rightSoftKey = new SoftKey("Quay lại", new OpenHomeAction(this));
   }
}
