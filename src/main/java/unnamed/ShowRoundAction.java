/*
 * When executed, sends sendShort47 with the first shop item's gameId.
 */
package unnamed;

final class ShowRoundAction implements Action {
	ShowRoundAction(ShopItemScreen shopitemscreen) {
	}

	public final void execute() {
		PacketSender.sendShort47(((GameEntry) ShopItemScreen.items.elementAt(0)).gameId);
	}
}
