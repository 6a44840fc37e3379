/*
 * Sends the request built by PacketSender.send37; the screen argument is ignored.
 */
package unnamed;

final class RefreshAction implements Action {
   RefreshAction(BetResultScreen screen) {
   }

   public final void execute() {
      PacketSender.send37();
   }
}
