/*
 * A table screen with no logic of its own. The title, four column names and the static items go to
 * TableScreen, and each soft key gets an action tied to this screen; the right key's action is
 * OpenProfileAction.
 */
package unnamed;

import java.util.Vector;

/**
 * The top red cards (packet 12), last table of the statistics cycle. The left key starts the
 * cycle again with the team statistics (8).
 */
public final class ExtraListScreen extends TableScreen {
   public static Vector items = new Vector();

   public ExtraListScreen() {
      super("Top Thẻ đỏ", new String[] {"Hạng", "Tên", "Đội", "S.T"}, 34, 2, 28, items, 0);
      this.leftSoftKey = new SoftKey(" ", new ResetGameAction(this));
      this.middleSoftKey = new SoftKey(" ", new ResetTableAction(this));
      this.rightSoftKey = new SoftKey("Quay lại", new OpenProfileAction(this));
   }
}
