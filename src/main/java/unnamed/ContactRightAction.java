/*
 * Runs LoginScreen.callSupport when chosen; the screen argument is not kept.
 */
package unnamed;

final class ContactRightAction implements Action {
   ContactRightAction(ContactScreen screen) {
   }

   /**
    * Calls the support number the contact page shows.
    */
   public final void execute() {
      LoginScreen.callSupport();
   }
}
