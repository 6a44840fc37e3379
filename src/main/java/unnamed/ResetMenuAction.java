package unnamed;

final class ResetMenuAction implements Action {
   private FriendListScreen owner;

   ResetMenuAction(FriendListScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      // Hides the menu before sending packet 37.
      ScrollScreen.menuVisible = false;
      PacketSender.send37();
   }
}
