package unnamed;

final class ResetGameAction
        implements Action
{
    ResetGameAction(ScreenOwner screenowner)
    {
        super();
    }
    
    public final void run()
    {
        PacketSender.send8();
    }
}
