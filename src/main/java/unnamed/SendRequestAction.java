/*
 * Sends the packet built by PacketSender.send12 each time it runs.
 */
package unnamed;

final class SendRequestAction implements Action {
  SendRequestAction(final RankingScreen4 screen) {
  }

  @Override
  public final void execute() {
    PacketSender.send12();
  }
}
