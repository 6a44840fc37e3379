/*
 * Action that calls PacketSender.send8 and ignores the owner screen it receives.
 */
package unnamed;

final class ResetTableAction
        implements Action
{
    ResetTableAction(ExtraListScreen screenowner)
    {
        super();
    }
    
    public final void execute()
    {
        PacketSender.send8();
    }
}
