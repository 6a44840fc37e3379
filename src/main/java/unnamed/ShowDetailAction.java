package unnamed;

final class ShowDetailAction
        implements Action
{
    private RecordScreen owner;
    
    ShowDetailAction(RecordScreen screen)
    {
        this.owner = screen;
    }
    
    public final void run()
    {
        if (RecordScreen.records.size() > 0)
        {
            PacketSender.sendByteInt17(0, ((BetEntry) RecordScreen.records
                    .elementAt(this.owner.selectedIndex)).betId);
        }
        else
        {
            ScrollScreen.showMessage("Chưa có thông tin");
        }
    }
}
