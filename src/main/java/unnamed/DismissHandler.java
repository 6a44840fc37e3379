package unnamed;

final class DismissHandler implements Action {

	DismissHandler(GiftGridScreen giftgridscreen) {
	}

	/**
	 * Clear the lock first, since screens ignore keys while inputLocked is set.
	 */
	public final void onDismiss() {
		ScrollScreen.inputLocked = false;
		Popup.hide();
	}
}
