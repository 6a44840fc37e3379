package unnamed;

final class ShowRecordAction
        implements Action
{
    private RecordScreen owner;
    
    ShowRecordAction(RecordScreen screen)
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
