/*
 * Unlocks input and opens a two-entry menu on the owning SearchResultScreen: entry 0 opens the
 * find-friend screen and entry 1 asks whether to remove the selected friend.
 */
package unnamed;

final class FriendMenuAction implements Action {
   final SearchResultScreen owner;

   FriendMenuAction(SearchResultScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      ScrollScreen.inputLocked = false;
      String[] labels;
      (labels = new String[2])[0] = "Tìm bạn";
      labels[1] = "Xóa khỏi danh sách";
      Action[] actions;
      (actions = new Action[2])[0] = new OpenFindFriendScreenAction(this);
      actions[1] = new RemoveFriendPromptAction(this);
      this.owner.showMenu(labels, actions, this.owner.createSelectKey("Chọn"), this.owner.createCloseKey("Đóng"), 2);
   }
}
