package unnamed;

final class SelectInventoryItemAction implements Action {
   private PlayerListScreen owner;

   SelectInventoryItemAction(PlayerListScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      // Sends packet 14 with the id of the player on the selected row.
      PacketSender.sendInt14(((PlayerRow)PlayerListScreen.players.elementAt(this.owner.selectedIndex)).id);
   }
}
