package unnamed;

final class ResetTableAction
        implements Action
{
    ResetTableAction(ScreenOwner screenowner)
    {
        super();
    }
    
    public final void run()
    {
        PacketSender.send8();
    }
}
