/*
 * The work of the table is done by TableScreen; this class supplies the title, column heads,
 * layout numbers, the players vector and the remembered row to its constructor, and turns each
 * PlayerRow into six cell strings in cells. The select keys use SelectInventoryItemAction and the
 * back key OpenLobbyScreenAction.
 */
package unnamed;

import java.util.Vector;

/**
 * A team's players (packet 13) under the team's name: shirt number, name, matches, goals, yellow
 * and red cards. The row is remembered in PendingState.selectedRow, which a new players or player
 * request starts over; "Chọn" asks for the player's profile (14).
 */
public final class PlayerListScreen extends TableScreen {
   public static Vector players = new Vector();

   public PlayerListScreen() {
      // With no players the title falls back to "Cầu thủ", and the select keys below are not set,
      // leaving only "Quay lại".
      super(players.size() > 0 ? ((PlayerRow)players.elementAt(0)).team : "Cầu thủ",
            new String[] {"Số", "Tên", "Tr", "BT", "TV", "TĐ"}, 26, 1, 26, players, PendingState.selectedRow);
      this.arrow = false;
      if (players.size() > 0) {
         this.leftSoftKey = new SoftKey("", new SelectInventoryItemAction(this));
         this.middleSoftKey = new SoftKey("Chọn", new SelectInventoryItemAction(this));
      }
      this.rightSoftKey = new SoftKey("Quay lại", new OpenLobbyScreenAction(this));
   }

   String[] cells(Object row) {
      PlayerRow r = (PlayerRow)row;
      // A negative shirt number shows as an empty cell; the four stat columns print as they are.
      return new String[] {r.number < 0 ? "" : String.valueOf(r.number), r.name, String.valueOf(r.stat2),
            String.valueOf(r.stat3), String.valueOf(r.stat4), String.valueOf(r.stat5)};
   }

   public final void update(boolean[] pressed, boolean[] held, int[] typed) {
      super.update(pressed, held, typed);
      // Written after the keys ran, so the reset by the profile request just sent is undone.
      PendingState.selectedRow = this.selectedIndex;
   }
}
