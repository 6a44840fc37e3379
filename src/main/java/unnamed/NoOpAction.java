package unnamed;

final class NoOpAction implements Action {
   NoOpAction(FriendListScreen screen) {
   }

   /**
    * Does nothing. The screen argument is not kept.
    */
   public final void execute() {
   }
}
