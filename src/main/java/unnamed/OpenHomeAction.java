/*
 * Action that opens a new RankingScreen3 through ScreenManager, ignoring its owner screen.
 */
package unnamed;

import main.ScreenManager;

final class OpenHomeAction
        implements Action
{
    OpenHomeAction(FilteredListScreen screenowner)
    {
        super();
    }
    
    public final void execute()
    {
        ScreenManager.instance.showScreen(new RankingScreen3(), true, true);
    }
}
