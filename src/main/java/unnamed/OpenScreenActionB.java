package unnamed;

import main.ScreenManager;

final class OpenScreenActionB implements Action {

    OpenScreenActionB(GuideScreen owner) {
    }

    /**
     * Back to the home menu, built fresh on every call.
     */
    public final void execute() {
        ScreenManager.instance.showScreen(new HomeScreen(), true, true);
    }
}
