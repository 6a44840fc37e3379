/*
 * Turns connection events and server packets into UI updates. The three connection callbacks keep
 * the static connected and updateRequired flags in step. onPacket dispatches on packet.type: most
 * types pass the packet to a static ScreenManager parser, while a few read a result code or
 * strings directly and show a Vietnamese message through ScrollScreen.showMessage. The fields it
 * writes on ScrollScreen, LoginScreen and other screens are shared with the rest of the client.
 * The order of reads in each case must match the layout of that packet's payload.
 */
package unnamed;

import main.ScreenManager;

public final class NetworkHandler implements Callback {

    /**
     * Set true by onConnected and false by onConnectFailed and onDisconnected. Nothing in this
     * class reads it.
     */
    public static boolean connected = false;
    /**
     * Set only by result code 0 of packet type 28; nothing in this class clears it.
     */
    public static boolean betPlaced = false;
    public static boolean purchased;
    /**
     * Raised by packet type 55 and cleared by every connection callback, so a pending update
     * notice does not outlast a connect, failure or disconnect.
     */
    public static boolean updateRequired = false;

    @Override
    public final void onConnected() {
        System.out.println(">>>connect ok at data >>");
        // Clears updateRequired as well, so a flag raised during an earlier session is dropped.
        connected = true;
        updateRequired = false;
    }

    /**
     * Runs when the connection attempt fails. It shows no message to the user, unlike
     * onDisconnected.
     */
    @Override
    public final void onConnectFailed() {
        System.out.println(">>>connectFail at data>>");
        // Clears the same flags as onDisconnected but leaves ScrollScreen.transitioning untouched.
        connected = false;
        updateRequired = false;
    }

    @Override
    public final void onDisconnected() {
        // The transition flag is cleared before the message is shown.
        ScrollScreen.transitioning = false;
        ScrollScreen.showMessage("Mất kết nối. Vui lòng thử lại sau");
        connected = false;
        updateRequired = false;
        System.out.println(">>>disconnect at data>>");
    }

    @Override
    public final void onPacket(Packet packet) {
        // Every payload read goes through packet.getInput(). Any exception, such as a payload
        // shorter than a case expects, is caught below and discarded. The rest of that case is
        // then skipped with no message, and waitTicks keeps its value.
        try {
            // Types not listed pass through the switch with no effect. Most cases reset
            // ScrollScreen.waitTicks to 0 after handling; types 1, 5, 6, 20, 21, 22, 44, 53 and
            // 117 leave it unchanged.
            switch (packet.type) {
                // Accepted and ignored, as is type 44.
                case 1:
                    return;
                case 2:
                    // Drops any transition in progress before switching to a new LoginScreen.
                    ScrollScreen.transitioning = false;
                    ScreenManager.instance.showScreen(new LoginScreen(), true, true);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 3:
                    ScreenManager.onDownloadBatchPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 4:
                    // Types 4, 5 and 6 all show one UTF string read from the payload; only type 4
                    // also resets waitTicks.
                    ScrollScreen.showMessage(packet.getInput().readUTF());
                    ScrollScreen.waitTicks = 0;
                    return;
                case 5:
                    ScrollScreen.showMessage(packet.getInput().readUTF());
                    return;
                case 6:
                    ScrollScreen.showMessage(packet.getInput().readUTF());
                    return;
                case 7:
                    ScreenManager.onStandingsPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 8:
                    ScreenManager.onTeamStatsPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 9:
                    // Types 9 to 12 share one parser, told apart by its second argument, 0 to 3 in
                    // type order.
                    ScreenManager.onCategoryPacket(packet, 0);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 10:
                    ScreenManager.onCategoryPacket(packet, 1);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 11:
                    ScreenManager.onCategoryPacket(packet, 2);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 12:
                    ScreenManager.onCategoryPacket(packet, 3);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 13:
                    ScreenManager.onPlayerItemsPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 14:
                    ScreenManager.onPlayerProfilePacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 15:
                    // Types 15 and 18 both go to onWeeklyPacket with no argument to tell them
                    // apart.
                    ScreenManager.onWeeklyPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 16:
                    ScreenManager.onMatchPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 17:
                    // The source list byte (0 fixtures, 1 match list) comes first, so it is consumed
                    // here. onDetailMatchPacket then reads from the byte after it.
                    MatchResultScreen.sourceList = packet.getInput().readByte();
                    ScreenManager.onDetailMatchPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 18:
                    ScreenManager.onWeeklyPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 19:
                    ScreenManager.onEventPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 20:
                    ScreenManager.instance.onRegisterPacket(packet);
                    return;
                case 21:
                    ScreenManager.onChangeProfilePacket(packet);
                    return;
                case 22:
                    ScreenManager.onProfileUpdatePacket(packet);
                    return;
                case 23:
                    ScreenManager.onAvatarIndexPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 24:
                    ScreenManager.onAvatarUpdateResult(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 117:
                    // Five strings are read in this fixed order. If one read fails, the fields
                    // before it hold new values and the rest keep their old ones.
                    LoginScreen.customerName = packet.getInput().readUTF();
                    LoginScreen.address = packet.getInput().readUTF();
                    LoginScreen.footerText = packet.getInput().readUTF();
                    LoginScreen.supportPhone = packet.getInput().readUTF();
                    LoginScreen.noticeText = packet.getInput().readUTF();
                    return;
                case 37:
                    ScreenManager.onScoreboardPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 38:
                    ScreenManager.onPointTrackerPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 28:
                    byte result;
                    // One result byte. Codes 0 to 8 each map to one message, and only 0 (success)
                    // sets betPlaced. Any other code shows nothing, but waitTicks is still reset.
                    switch (result = packet.getInput().readByte()) {
                        case 0:
                            betPlaced = true;
                            ScrollScreen.showMessage("Bạn đã đặt cược thành công");
                            break;
                        case 1:
                            ScrollScreen.showMessage("Tài khoản không tồn tại");
                            break;
                        case 2:
                            ScrollScreen.showMessage("Bạn không đủ điểm cược. Vui lòng nạp thêm tiền");
                            break;
                        case 3:
                            ScrollScreen.showMessage("Chỉ được đặt từ 1-20 điểm cho mỗi trận");
                            break;
                        case 4:
                            ScrollScreen.showMessage("Tổng số điểm đặt cược phải là 100 điểm");
                            break;
                        case 5:
                            ScrollScreen.showMessage("Chỉ được đặt cược 1 lần cho 1 vòng đấu");
                            break;
                        case 6:
                            ScrollScreen.showMessage("Đã hết thời gian đặt cược");
                            break;
                        case 7:
                            ScrollScreen.showMessage("Phải đặt cược vào tất cả trận");
                            break;
                        case 8:
                            ScrollScreen.showMessage("Đã có lỗi xảy ra. Vui lòng thử lại sau");
                            break;
                    }
                    ScrollScreen.waitTicks = 0;
                    return;
                case 29:
                    // Reset before the parser runs, so onHistoryPacket sees index 0.
                    BetResultScreen.savedIndex = 0;
                    ScreenManager.onHistoryPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 30:
                    // Codes 0 to 2 each show one message; any other value shows nothing, and
                    // waitTicks is still reset.
                    switch (result = packet.getInput().readByte()) {
                        case 0:
                            ScrollScreen.showMessage("Đã thêm bạn thành công");
                            break;
                        case 1:
                            ScrollScreen.showMessage("Không thể thêm chính mình vào danh sách");
                            break;
                        case 2:
                            ScrollScreen.showMessage("Người này đã có trong danh sách");
                            break;
                    }
                    ScrollScreen.waitTicks = 0;
                    return;
                case 31:
                    ScreenManager.onDeleteResult(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 32:
                    ScreenManager.instance.onSearchResultPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 33:
                    ScreenManager.instance.onAccountSearchPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 34:
                    ScreenManager.onBetSheetPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 35:
                    ScreenManager.onTopListPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 36:
                    ScreenManager.onTopFansPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 39:
                    ScreenManager.onDownloadItemsPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 40:
                    ScreenManager.onDailyResultPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 41:
                    ScreenManager.onRewardPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 42:
                    ScreenManager.onDailyCheckPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 43:
                    ScreenManager.onArticlePacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 44:
                    return;
                case 45:
                    ScreenManager.onShopPagePacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 46:
                    ScreenManager.onItemInfoPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 47:
                    ScreenManager.onLocationPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 48:
                    ScreenManager.onPurchaseResult(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 49:
                    ScreenManager.onTopUpOptionsPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 50:
                    ScreenManager.onInboxPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 51:
                    ScreenManager.onGuidePacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 52:
                    ScreenManager.onSingleItemPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 53:
                    // Reads a short id and then a flag byte. Flag 0 sends the same id back through
                    // sendShort46 and shows nothing. Flag 1 shows a generic error, and any other
                    // value shows the wrong-password message.
                    short itemId = packet.getInput().readShort();
                    byte flag;
                    if ((flag = packet.getInput().readByte()) == 0) {
                        PacketSender.sendShort46(itemId);
                        return;
                    } else if (flag == 1) {
                        ScrollScreen.showMessage("Có lỗi xảy ra.Vui lòng thử lại sau");
                        return;
                    } else {
                        ScrollScreen.showMessage("Sai mật khẩu. Vui lòng thử lại sau");
                        return;
                    }
                case 27:
                    ScreenManager.onRankingPacket(packet);
                    ScrollScreen.waitTicks = 0;
                    return;
                case 55:
                    // The flag and the message come before the URL is read. If readUTF fails, both
                    // have already taken effect and updateUrl keeps its old value.
                    updateRequired = true;
                    ScrollScreen.showMessage("Đã có phiên bản mới. Vui lòng cập nhật");
                    ScrollScreen.updateUrl = packet.getInput().readUTF();
                    System.out.println(ScrollScreen.updateUrl);
                    ScrollScreen.waitTicks = 0;
                    return;
            }
        } catch (Exception e) {
        }
    }
}
