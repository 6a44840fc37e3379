/*
 * Builds its table from the shared static items vector: a 34 px rank column, two text columns and
 * one 28 px number column.
 */
package unnamed;

import java.util.Vector;

/**
 * The top scorers (packet 9), second table of the statistics cycle. The left key asks for the
 * assists (10).
 */
public final class SortedListScreen extends TableScreen {
   public static Vector items = new Vector();

   public SortedListScreen() {
      super("Top ghi bàn", new String[] {"Hạng", "Tên", "Đội", "Bàn"}, 34, 2, 28, items, 0);
      // Rows are drawn by the inherited cells, so every element of items must be a PlayerRow.
      this.leftSoftKey = new SoftKey(" ", new ExitToHomeAction(this));
      this.middleSoftKey = new SoftKey(" ", new ReturnToHomeAction(this));
      this.rightSoftKey = new SoftKey("Quay lại", new OpenRankingScreenAction(this));
   }
}
