/*
 * Action that opens a new RankingScreen3 through ScreenManager; the owner argument is unused.
 */
package unnamed;

import main.ScreenManager;

final class OpenProfileAction
        implements Action
{
    OpenProfileAction(ExtraListScreen screenowner)
    {
        super();
    }
    
    public final void execute()
    {
        ScreenManager.instance.showScreen(new RankingScreen3(), true, true);
    }
}
