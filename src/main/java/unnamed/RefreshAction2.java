/*
 * Action that calls PacketSender.send37; the screen argument is unused.
 */
package unnamed;

final class RefreshAction2
        implements Action
{
    RefreshAction2(RankingScreen screen)
    {
        super();
    }
    
    public final void execute()
    {
        PacketSender.send37();
    }
}
