/*
 * Execute is empty, so choosing a row leaves the screen as it is; the screen argument is unused.
 */
package unnamed;

final class ItemCallback implements Action {
   ItemCallback(RankingScreen screen) {
   }

   /**
    * A row of the round's top list does nothing when chosen.
    */
   public final void execute() {
   }
}
