/*
 * Unlocks shared screen input first, then calls the static AvatarPickScreen.activateSelected.
 */
package unnamed;

final class ResumeAction implements Action {
   private AvatarPickScreen owner;

   ResumeAction(AvatarPickScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      BaseScreen.inputLocked = false;
      AvatarPickScreen.activateSelected();
   }
}
