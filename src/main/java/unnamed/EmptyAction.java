/*
 * Gives the blank key the menu step: each press builds a new OpenMenuAction from the kept screen
 * and runs it.
 */
package unnamed;

final class EmptyAction implements Action {
   private RankingScreen3 owner;

   EmptyAction(RankingScreen3 owner) {
      this.owner = owner;
   }

   /**
    * The blank key does what "Menu" does.
    */
   public final void execute() {
      new OpenMenuAction(this.owner).execute();
   }
}
