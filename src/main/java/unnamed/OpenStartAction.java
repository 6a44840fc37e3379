package unnamed;

import main.ScreenManager;

final class OpenStartAction
        implements Action
{
    OpenStartAction(RecordScreen screen)
    {
        super();
    }
    
    public final void run()
    {
        ScreenManager.instance.showScreen(new ProfileScreen(), true, true);
    }
}
