package unnamed;

final class HomeEntryAction implements Action {
   private HomeScreen screen;

   HomeEntryAction(HomeScreen screen) {
      this.screen = screen;
   }

   /**
    * "Chọn": opens the row chosen on the home menu.
    */
   public final void execute() {
      this.screen.openSelected();
   }
}
