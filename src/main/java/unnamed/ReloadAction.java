/*
 * Action that calls PacketSender.send37; its screen argument is not kept.
 */
package unnamed;

final class ReloadAction
        implements Action
{
    ReloadAction(RankingScreen screen)
    {
        super();
    }
    
    public final void execute()
    {
        PacketSender.send37();
    }
}
