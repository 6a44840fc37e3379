/*
 * Builds four labels and a matching array of TeamMenuItemAction, each carrying the request number
 * of its row, and hands both with a select key and a close key to the owner's showMenu, starting
 * on row 0.
 */
package unnamed;

final class OpenMenuAction implements Action {
   private RankingScreen3 owner;

   OpenMenuAction(RankingScreen3 owner) {
      this.owner = owner;
   }

   /**
    * The standings menu: the players and the matches of the selected team, the statistics and
    * the fixtures by round.
    */
   public final void execute() {
      // Input is unlocked first so the menu about to open can take keys.
      ScrollScreen.inputLocked = false;
      String[] labels = new String[]{"Cầu thủ", "Trận đấu", "Thống kê", "Lịch thi đấu"};
      // Kept in the same order as labels: players 13, matches 16, statistics 8 and fixtures 18.
      Action[] actions = new Action[]{new TeamMenuItemAction(this.owner, 13), new TeamMenuItemAction(this.owner, 16), new TeamMenuItemAction(this.owner, 8), new TeamMenuItemAction(this.owner, 18)};
      this.owner.showMenu(labels, actions, this.owner.createSelectKey("Chọn"), this.owner.createCloseKey("Đóng"), 0);
   }
}
