package unnamed;

final class ResumeInputAction implements Action {
   ResumeInputAction(PopupScreen screen) {
   }

   public final void invoke() {
      // Clears the static lock, which BaseScreen shares across all screens.
      BaseScreen.inputLocked = false;
   }
}
