/*
 * Action that starts the support request through LoginScreen.callSupport, then prints the support
 * phone number to standard output.
 */
package unnamed;

final class LogAction
implements Action
{
    private RegisterMenuAction owner;

    LogAction(RegisterMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        LoginScreen.callSupport();
        System.out.println(new StringBuffer().append("goiiiiiiiiii   ").append(LoginScreen.supportPhone).toString());
    }
}
