/*
 * Empties one InputField when run, so a soft key can reset that field.
 */
package unnamed;

final class ClearFieldAction implements Action {
   private InputField field;

   ClearFieldAction(InputField field) {
      this.field = field;
   }

   public final void execute() {
      this.field.clear();
   }
}
