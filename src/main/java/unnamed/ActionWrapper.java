/*
 * Adapts a DownloadListScreen to Action, so executing it calls openPlatformUrl on that screen.
 */
package unnamed;

final class ActionWrapper implements Action {
    private DownloadListScreen controller;

    ActionWrapper(DownloadListScreen controller) {
        this.controller = controller;
    }

    public final void execute() {
        this.controller.openPlatformUrl();
    }
}
