package unnamed;

import main.ScreenManager;

final class OpenScreenActionG implements Action {

    OpenScreenActionG(GuideScreen owner) {
    }

    /**
     * Back to the home menu, built fresh on every call.
     */
    public final void execute() {
        ScreenManager.instance.showScreen(new HomeScreen(), true, true);
    }
}
