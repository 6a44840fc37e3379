/*
 * request picks the packet: 9 sends request 9 and any other value sends 11; the screen argument is
 * not kept.
 */
package unnamed;

/**
 * The next-table key of a statistics table that no older action covers: the top scorers (9)
 * after the team statistics, or the yellow cards (11) after the assists.
 */
final class NextTableAction implements Action {
   private int request;

   NextTableAction(TableScreen screen, int request) {
      this.request = request;
   }

   public final void execute() {
      if (this.request == 9) {
         PacketSender.send9();
      } else {
         PacketSender.send11();
      }
   }
}
