package unnamed;

import main.ScreenManager;

final class OpenScreenActionC implements Action {

    OpenScreenActionC(GuideScreen owner) {
    }

    /**
     * Back to the home menu, built fresh on every call.
     */
    public final void execute() {
        ScreenManager.instance.showScreen(new HomeScreen(), true, true);
    }
}
