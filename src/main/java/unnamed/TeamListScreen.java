/*
 * Shows TeamRow entries from the static rows vector in seven columns: a 24 px rank column, one
 * text column for the name and five 22 px number columns. On a 240 px screen the name fills x 24
 * to 118.
 */
package unnamed;

import java.util.Vector;

/**
 * The team statistics (packet 8), first table of the statistics cycle: each team's rank, points,
 * goals for and against, yellow and red cards. The left key asks for the top scorers (9).
 */
public final class TeamListScreen extends TableScreen {
   public static Vector rows = new Vector();

   public TeamListScreen() {
      super("Thống kê đội", new String[] {"H", "Đội", "Đ", "BT", "BB", "TV", "TĐ"}, 24, 1, 22, rows, 0);
      this.leftSoftKey = new SoftKey(" ", new NextTableAction(this, 9));
      this.middleSoftKey = new SoftKey(" ", new NextTableAction(this, 9));
      this.rightSoftKey = new SoftKey("Quay lại", new ShowStandingsAction(this));
   }

   /**
    * Overrides the PlayerRow cells, so rows must hold TeamRow objects; the texts follow the order
    * of the headers.
    */
   String[] cells(Object row) {
      TeamRow r = (TeamRow)row;
      return new String[] {String.valueOf(r.rank), r.name, String.valueOf(r.points), String.valueOf(r.goalsFor),
            String.valueOf(r.goalsAgainst), String.valueOf(r.yellowCards), String.valueOf(r.redCards)};
   }
}
