package unnamed;

final class MatchDetailAction implements Action {
   MatchDetailAction(MatchResultScreen screen) {
   }

   /**
    * The blank key does what "Xem" does: asks for the events of the match shown.
    */
   public final void execute() {
      PacketSender.sendInt19(((BetEntry)MatchResultScreen.matches.elementAt(0)).matchId);
   }
}
