/*
 * Action that calls PacketSender.send8; the owner screen argument is not kept.
 */
package unnamed;

final class ResetGameAction
        implements Action
{
    ResetGameAction(ExtraListScreen screenowner)
    {
        super();
    }
    
    public final void execute()
    {
        PacketSender.send8();
    }
}
