/*
 * Clears the shared BaseScreen.inputLocked flag; the popup argument is ignored.
 */
package unnamed;

final class ResumeInputAction implements Action {
   ResumeInputAction(Popup popup) {
   }

   public final void execute() {
      BaseScreen.inputLocked = false;
   }
}
