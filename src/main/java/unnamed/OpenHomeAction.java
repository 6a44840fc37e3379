package unnamed;

import main.ScreenManager;

final class OpenHomeAction
        implements Action
{
    OpenHomeAction(HomeOwner screenowner)
    {
        super();
    }
    
    public final void run()
    {
        ScreenManager.instance.showScreen(new ProfileScreen(), true, true);
    }
}
