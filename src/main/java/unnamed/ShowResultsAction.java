/*
 * When executed, sends sendShort45 with value 1; the screen argument is ignored.
 */
package unnamed;

final class ShowResultsAction implements Action {
	ShowResultsAction(ShopItemScreen shopitemscreen) {
	}

	public final void execute() {
		PacketSender.sendShort45(1);
	}
}
