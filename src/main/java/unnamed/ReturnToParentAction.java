/*
 * Keeps the PurchaseForm it was built for and, when run, passes control to that form's submit.
 */
package unnamed;

final class ReturnToParentAction implements Action {
   private PurchaseForm form;

   ReturnToParentAction(PurchaseForm form) {
      this.form = form;
   }

   /**
    * "Đồng ý": sends the password and the invoice.
    */
   public final void execute() {
      this.form.submit();
   }
}
