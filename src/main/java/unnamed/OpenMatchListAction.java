package unnamed;

import main.ScreenManager;

final class OpenMatchListAction implements Action {
    OpenMatchListAction(DownloadListScreen screen) {
    }

    public final void execute() {
        // Builds a new MatchListScreen on every call; the constructor argument is not kept.
        ScreenManager.instance.showScreen(new MatchListScreen(), true, true);
    }
}
