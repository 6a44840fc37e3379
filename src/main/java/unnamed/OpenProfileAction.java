package unnamed;

import main.ScreenManager;

final class OpenProfileAction
        implements Action
{
    OpenProfileAction(ScreenOwner screenowner)
    {
        super();
    }
    
    public final void run()
    {
        ScreenManager.instance.showScreen(new ProfileScreen(), true, true);
    }
}
