/*
 * Action that unlocks scroll-screen input and hides the popup when executed.
 */
package unnamed;

final class DismissHandler implements Action {

	DismissHandler(GiftGridScreen giftgridscreen) {
	}

	public final void execute() {
		ScrollScreen.inputLocked = false;
		Popup.hide();
	}
}
