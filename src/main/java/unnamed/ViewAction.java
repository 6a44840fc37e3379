/*
 * Sends the match id of the first entry, so MatchResultScreen.matches must hold at least one
 * BetEntry.
 */
package unnamed;

final class ViewAction implements Action {
   ViewAction(MatchResultScreen screen) {
   }

   /**
    * "Xem": asks for the events of the match shown.
    */
   public final void execute() {
      PacketSender.sendInt19(((BetEntry)MatchResultScreen.matches.elementAt(0)).matchId);
   }
}
