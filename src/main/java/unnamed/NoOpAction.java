/*
 * Does nothing when run; it fills a key that must carry an Action.
 */
package unnamed;

final class NoOpAction implements Action {
   NoOpAction(SearchResultScreen screen) {
   }

   public final void execute() {
   }
}
