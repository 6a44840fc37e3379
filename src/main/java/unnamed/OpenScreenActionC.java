package unnamed;

import main.ScreenManager;

final class OpenScreenActionC implements Action {

    OpenScreenActionC(GuideScreen owner) {
    }

    /**
     * Builds a fresh MatchListScreen on every call.
     */
    public final void execute() {
        ScreenManager.instance.showScreen(new MatchListScreen(), true, true);
    }
}
