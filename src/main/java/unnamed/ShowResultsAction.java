package unnamed;

final class ShowResultsAction implements ActionCallback {
	/**
	 * The screen argument is ignored; perform always sends the value 1.
	 */
	ShowResultsAction(ShopItemScreen shopitemscreen) {
	}

	public final void perform() {
		PacketSender.sendShort45(1);
	}
}
