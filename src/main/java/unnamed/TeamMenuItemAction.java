/*
 * Maps its request number to one PacketSender call: 8 and 18 need no team, and any other number
 * sends the id of the selected standings row.
 */
package unnamed;

/**
 * An item of the standings menu, named by its request: the players (13) or the matches (16) of
 * the selected team, the statistics (8) or the fixtures by round (18).
 */
final class TeamMenuItemAction implements Action {
   private RankingScreen3 owner;
   private int request;

   TeamMenuItemAction(RankingScreen3 owner, int request) {
      this.owner = owner;
      this.request = request;
   }

   public final void execute() {
      if (this.request == 8) {
         PacketSender.send8();
      } else if (this.request == 18) {
         PacketSender.send18();
      } else if (RankingScreen3.rows.size() > 0) {
         int teamId = ((TeamRow)RankingScreen3.rows.elementAt(this.owner.selectedIndex)).id;
         if (this.request == 13) {
            PacketSender.sendInt13(teamId);
         } else {
            // Every request other than 8, 18 and 13 ends up here.
            PacketSender.sendInt16(teamId);
         }
      }
   }
}
