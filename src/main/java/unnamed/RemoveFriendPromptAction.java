/*
 * Shows the remove-friend confirmation with three keys: the first deletes the selected friend, the
 * second only unlocks input, and the empty-labelled third also deletes.
 */
package unnamed;

final class RemoveFriendPromptAction implements Action {
   /**
    * Read by the confirm and dismiss actions to reach the screen.
    */
   final FriendMenuAction owner;

   RemoveFriendPromptAction(FriendMenuAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      ScrollScreen.showDialog("Bạn chắc muốn xóa người này khỏi danh sách bạn bè không ?", new SoftKey("Có", new ConfirmRemoveFriendAction(this)), new SoftKey("Không", new ResetRequestFlagAction(this)), new SoftKey("", new DismissRemoveFriendAction(this)));
   }
}
