/*
 * Serves as the remove-friend dialog's third key: it unlocks input and deletes the selected friend
 * through the same owner chain.
 */
package unnamed;

final class DismissRemoveFriendAction implements Action {
   private RemoveFriendPromptAction owner;

   DismissRemoveFriendAction(RemoveFriendPromptAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      ScrollScreen.inputLocked = false;
      this.owner.owner.owner.deleteSelectedFriend();
   }
}
