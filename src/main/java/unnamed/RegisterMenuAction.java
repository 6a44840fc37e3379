/*
 * Action that clears the shared input lock, then opens a three-entry popup on the login screen.
 * The entries lead to registration, the support call and exit.
 */
package unnamed;

final class RegisterMenuAction
implements Action
{
    private LoginScreen screen;

    RegisterMenuAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        ScrollScreen.inputLocked = false;
        String[] labels = new String[]{"\u0110\u0103ng k\u00fd m\u1edbi ", "Qu\u00ean m\u1eadt kh\u1ea9u", "Tho\u00e1t"};
        Action[] actions = new Action[3];
        actions[0] = new OpenRegisterAction(this);
        actions[2] = new LogoutAction(this);
        // The actions are filled out of order; only the index pairs each one with its label.
        actions[1] = new LogAction(this);
        LoginScreen loginScreen = this.screen;
        loginScreen.showMenu(labels, actions, loginScreen.createSelectKey("Ch\u1ecdn"), loginScreen.createCloseKey("\u0110\u00f3ng"), 0);
    }
}
