/*
 * Unlocks input, then sends the request built by PacketSender.send37.
 */
package unnamed;

final class ResetMenuAction implements Action {
   private SearchResultScreen owner;

   ResetMenuAction(SearchResultScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      ScrollScreen.inputLocked = false;
      PacketSender.send37();
   }
}
