package unnamed;

final class GoBackAction implements Action {
   GoBackAction(BetScreen screen) {
   }

   /**
    * "Quay lại": asks for the betting hub again.
    */
   public final void execute() {
      PacketSender.send37();
   }
}
