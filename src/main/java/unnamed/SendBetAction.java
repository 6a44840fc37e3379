/*
 * Copies each bet row's typed stake into its BetEntry, then sends the whole entry list in one
 * request.
 */
package unnamed;

final class SendBetAction implements Action {
   SendBetAction(BetScreen screen) {
   }

   /**
    * "Gửi": puts each row's stake into its match, whose side the left and right keys chose, and
    * sends the bets of the round. An empty row stakes 0.
    */
   public final void execute() {
      // Rows and items are paired by index, so items needs at least as many elements as rows, in
      // the same order.
      for (int i = 0; i < BetScreen.rows.size(); ++i) {
         String stake = ((InputField)BetScreen.rows.elementAt(i)).getText();
         ((BetEntry)BetScreen.items.elementAt(i)).stake = stake.equals("") ? 0 : Integer.parseInt(stake);
      }
      PacketSender.sendItemList28(BetScreen.items);
   }
}
