package unnamed;

final class RefreshAction2
        implements Action
{
    RefreshAction2(RankingScreen screen)
    {
        super();
    }
    
    public final void run()
    {
        PacketSender.send37();
    }
}
