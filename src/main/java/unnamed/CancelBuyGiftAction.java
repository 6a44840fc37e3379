/*
 * Only clears ScrollScreen.inputLocked, so the screen takes navigation input again; nothing is
 * sent.
 */
package unnamed;

final class CancelBuyGiftAction implements Action {
   CancelBuyGiftAction(BuyGiftPromptAction prompt) {
   }

   public final void execute() {
      ScrollScreen.inputLocked = false;
   }
}
