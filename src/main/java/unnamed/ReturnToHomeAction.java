/*
 * Sends the packet built by PacketSender.send10; the screen argument is not kept.
 */
package unnamed;

final class ReturnToHomeAction implements Action {
   ReturnToHomeAction(SortedListScreen screen) {
   }

   public final void execute() {
      PacketSender.send10();
   }
}
