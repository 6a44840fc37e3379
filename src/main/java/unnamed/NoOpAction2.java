/*
 * An Action that ignores the screen given to its constructor and does nothing when executed.
 */
package unnamed;

final class NoOpAction2 implements Action {
    NoOpAction2(DownloadListScreen screen) {
    }

    public final void execute() {
    }
}
