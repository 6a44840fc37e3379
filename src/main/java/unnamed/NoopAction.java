/*
 * Keeps no state; its screen argument is ignored and execute sends only request 37.
 */
package unnamed;

final class NoopAction implements Action {
   NoopAction(RankingScreen2 screen) {
   }

   /**
    * "Quay lại": asks for the betting hub again.
    */
   public final void execute() {
      PacketSender.send37();
   }
}
