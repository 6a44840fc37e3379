/*
 * Only clears ScrollScreen.inputLocked; nothing else changes.
 */
package unnamed;

final class ResetRequestFlagAction implements Action {
   ResetRequestFlagAction(RemoveFriendPromptAction prompt) {
   }

   public final void execute() {
      ScrollScreen.inputLocked = false;
   }
}
