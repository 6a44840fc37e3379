/*
 * An action that does nothing; the screen argument is not kept.
 */
package unnamed;

final class ActionAdapter implements Action {
   ActionAdapter(RankingScreen2 screen) {
   }

   /**
    * A row of the season's top list does nothing when chosen.
    */
   public final void execute() {
   }
}
