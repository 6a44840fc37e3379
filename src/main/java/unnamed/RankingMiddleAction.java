/*
 * Ignores the screen it is built with; running it only sends request 37.
 */
package unnamed;

final class RankingMiddleAction implements Action {
   RankingMiddleAction(RankingScreen2 screen) {
   }

   /**
    * The blank key does what "Quay lại" does: asks for the betting hub again.
    */
   public final void execute() {
      PacketSender.send37();
   }
}
