package unnamed;

import main.ScreenManager;

final class OpenScreenActionB implements Action {

    OpenScreenActionB(GuideScreen owner) {
    }

    /**
     * Builds a fresh MatchListScreen on every call.
     */
    public final void execute() {
        ScreenManager.instance.showScreen(new MatchListScreen(), true, true);
    }
}
