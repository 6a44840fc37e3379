/*
 * One action class serves two screens: each constructor sets exactly one of the two fields, and
 * execute picks its work by checking which field is non-null.
 */
package unnamed;

/**
 * The main key of finding a friend: "Tìm" on the search form, "Thêm" on the accounts found.
 */
final class FriendSearchAction implements Action {
   private FindFriendScreen form;
   private AccountSearchScreen found;

   FriendSearchAction(FindFriendScreen form) {
      this.form = form;
   }

   FriendSearchAction(AccountSearchScreen found) {
      this.found = found;
   }

   /**
    * form is checked first; an action built for the accounts found leaves form null, so control
    * falls through to found.
    */
   public final void execute() {
      if (this.form != null) {
         this.form.search();
      } else {
         this.found.addSelected();
      }
   }
}
