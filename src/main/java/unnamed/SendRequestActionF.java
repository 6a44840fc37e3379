/*
 * Runs by sending request 45 with short value 1; owner is ignored.
 */
package unnamed;

final class SendRequestActionF implements Action {

    SendRequestActionF(ItemPreviewScreen owner) {
    }

    public final void execute() {
        PacketSender.sendShort45(1);
    }
}
