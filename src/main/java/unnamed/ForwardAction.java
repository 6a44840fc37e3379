/*
 * Action that runs its registration form's validateAndSubmit when executed.
 */
package unnamed;

final class ForwardAction implements Action
{
  private RegistrationForm target;

  ForwardAction(RegistrationForm target)
  {
    this.target = target;
  }

  public final void execute() {
    this.target.validateAndSubmit();
  }
}
