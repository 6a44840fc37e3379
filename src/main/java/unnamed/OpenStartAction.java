/*
 * Action that opens a new RankingScreen3 through ScreenManager; the screen argument is unused.
 */
package unnamed;

import main.ScreenManager;

final class OpenStartAction
        implements Action
{
    OpenStartAction(OrderScreen screen)
    {
        super();
    }
    
    public final void execute()
    {
        ScreenManager.instance.showScreen(new RankingScreen3(), true, true);
    }
}
