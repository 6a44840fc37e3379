/*
 * Behaves as NoopAction does: it ignores its screen and sends request 37 on each run.
 */
package unnamed;

final class NoopAction2 implements Action {
   NoopAction2(RankingScreen2 screen) {
   }

   /**
    * The blank key does what "Quay lại" does: asks for the betting hub again.
    */
   public final void execute() {
      PacketSender.send37();
   }
}
