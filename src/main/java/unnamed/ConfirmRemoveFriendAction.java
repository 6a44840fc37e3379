/*
 * Unlocks input, then follows the owner chain from prompt to menu action to SearchResultScreen and
 * deletes that screen's selected friend.
 */
package unnamed;

final class ConfirmRemoveFriendAction implements Action {
   private RemoveFriendPromptAction owner;

   ConfirmRemoveFriendAction(RemoveFriendPromptAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      ScrollScreen.inputLocked = false;
      FriendMenuAction menuAction = this.owner.owner;
      menuAction.owner.deleteSelectedFriend();
   }
}
