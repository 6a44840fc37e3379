package unnamed;

import main.ScreenManager;

final class OpenMatchListAction implements Action {
    OpenMatchListAction(DownloadListScreen screen) {
    }

    public final void execute() {
        // Back to the home menu, built anew on every call; the constructor argument is not kept.
        ScreenManager.instance.showScreen(new HomeScreen(), true, true);
    }
}
