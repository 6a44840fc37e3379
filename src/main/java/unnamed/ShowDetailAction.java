/*
 * Action that sends the selected OrderScreen entry's matchId through PacketSender.sendByteInt17
 * with 0 as the first argument, or shows a message when the list is empty.
 */
package unnamed;

final class ShowDetailAction
        implements Action
{
    private OrderScreen owner;
    
    ShowDetailAction(OrderScreen screen)
    {
        this.owner = screen;
    }
    
    public final void execute()
    {
        if (OrderScreen.items.size() > 0)
        {
            // The owner screen is read at execute time, so the entry sent is whichever one is
            // selected at that moment.
            PacketSender.sendByteInt17(0, ((BetEntry) OrderScreen.items
                    .elementAt(this.owner.selectedIndex)).matchId);
        }
        else
        {
            ScrollScreen.showMessage("Chưa có thông tin");
        }
    }
}
