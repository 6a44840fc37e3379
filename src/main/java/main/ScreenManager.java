/*
 * Drives the client's screens: it holds a stack of ScrollScreen objects and the current one, tiles
 * the background before the current screen paints, routes key and touch input, and turns incoming
 * packets into screen data. Each packet handler reads fields from packet.getInput() in a fixed
 * order that has to match the sender byte for byte, fills static lists or fields on a target
 * screen class, then clears ScrollScreen.transitioning and calls showScreen, which empties the
 * stack and makes the new screen current. The handlers call through the static instance field, so
 * getInstance must have run, and initialize must have set a first screen, before input or packets
 * arrive. update runs the current screen, then its focused widget, then stack navigation, and
 * clears the pressed keys after each pass, even when the screen throws an exception.
 */
package main;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AccountSearchScreen;
import unnamed.AvatarPickScreen;
import unnamed.BetEntry;
import unnamed.BetResultScreen;
import unnamed.BetScreen;
import unnamed.ExtraListScreen;
import unnamed.EventScreen;
import unnamed.FilteredListScreen;
import unnamed.GameEntry;
import unnamed.GameListener;
import unnamed.GiftGridScreen;
import unnamed.GuideScreen;
import unnamed.ImageAssets;
import unnamed.InboxScreen;
import unnamed.ItemPreviewScreen;
import unnamed.ListEntry;
import unnamed.LocationScreen;
import unnamed.LoginScreen;
import unnamed.MainMenuScreen;
import unnamed.MatchListScreen;
import unnamed.MatchResultScreen;
import unnamed.NetworkHandler;
import unnamed.OrderScreen;
import unnamed.Packet;
import unnamed.PacketSender;
import unnamed.PlayerListScreen;
import unnamed.PlayerRow;
import unnamed.PurchaseForm;
import unnamed.RankEntry;
import unnamed.RankingScreen;
import unnamed.RankingScreen2;
import unnamed.RankingScreen3;
import unnamed.RankingScreen4;
import unnamed.RecordEntry;
import unnamed.RewardEntry;
import unnamed.RewardInfo;
import unnamed.RoundEntry;
import unnamed.RegistrationForm;
import unnamed.ResultScreen;
import unnamed.ResultScreen2;
import unnamed.RewardScreen;
import unnamed.ScoreScreen;
import unnamed.ScoreboardScreen;
import unnamed.ScrollScreen;
import unnamed.SearchResultScreen;
import unnamed.ShopItemScreen;
import unnamed.SortedListScreen;
import unnamed.SoftKey;
import unnamed.StringTable;
import unnamed.TeamInfoScreen;
import unnamed.TeamListScreen;
import unnamed.TeamRow;
import unnamed.TextUtil;
import unnamed.DownloadListScreen;
import unnamed.DownloadScreen;
import unnamed.TopScoreScreen;
import unnamed.UiTheme;
import unnamed.Widget;

/**
 * Almost all state is static, so every ScreenManager object shares one stack and one current
 * screen; the packet handlers reach the object methods through the static instance field.
 */
public final class ScreenManager {


    /**
     * Width of one of three columns after a 40 pixel margin, set by computeLayout; a width of 240
     * gives (240 - 40) / 3 = 66 after integer division.
     */
    private static int cellSize;
    /**
     * Row height, equal to baseOffset plus 3 and recomputed on every initialize and resize call.
     */
    public static int itemHeight;


    private static int baseOffset;
    /**
     * Row count that showScreen subtracts from the stack size when it places scrollOffset.
     */
    private static int maxVisibleRows;
    /**
     * Net count of scroll moves made by handleNavigation: it goes up when the selection pushes the
     * window down and down when the selection pulls the window up.
     */
    private int scrollSteps;
    public static ScreenManager instance;
    /**
     * Screens held for navigation, unique by name (see addScreen). showScreen empties it before
     * adding, so after any packet handler it holds exactly one screen, the new one.
     */
    private static Vector screenStack = new Vector();
    /**
     * Receives every paint, update and touch call. It is null until initialize or showScreen runs,
     * and paint and handleTouch use it without a null check.
     */
    public static ScrollScreen currentScreen;
    /**
     * Index into screenStack of the screen picked by navigation; handleNavigation keeps it within
     * 0 to size - 1.
     */
    private static int selectedIndex;
    private int _w;
    private int _h;
    /**
     * First stack index of the visible window that handleNavigation scrolls.
     */
    private int scrollOffset;
    /**
     * Size of that window: addScreen sets it to the stack size after each insert, and showScreen
     * resets it to 0 before adding again.
     */
    private int viewSize;
    private static Image backgroundImage; // background
    /**
     * Frame counter advanced once per update call; it wraps from 9999 back to 0.
     */
    private static int updateCounter = 0; // dem
    private static boolean needsRefresh;  // làm mới
    public static int roundCount;         // số vòng đấu

    private static Image logoImage;

    /**
     * onRegisterPacket fills this and pendingPhone from the packet before it opens the
     * registration dialog, and the dialog's actions are built with a reference to this manager.
     */
    String pendingUserName;
    String pendingPhone;


    public static boolean isConnected;
    public static boolean isLoading;
    public static boolean isPaused;
    public static boolean isSoundOn;

    // nạp ảnh nền và logo, bỏ qua lỗi khi không tải được
    static {
        // Both loads share one try, so if the background image fails the logo is never attempted.
        // The exception is dropped and the field stays null.
        try {
            if (backgroundImage == null) {
                backgroundImage = Image.createImage("/bkg.png");
            }
            if (logoImage == null) {
                logoImage = Image.createImage("/logoo.png");
            }
        } catch (Exception e) {
        }
        // Created outside the try so the list exists even when an image fails to load. The field's
        // own declaration further down has no initializer, so this Vector is kept.
        downloadedItems = new Vector();
    }

    // cấp mảng dữ liệu với kích thước không vượt quá phần còn lại của gói tin
    private static byte[] allocateData(Packet packet, int length) throws IOException {
        // Caps the length at the bytes still unread in the packet, so a negative or oversized
        // length read from the packet throws here before any array is built. A length of 5000 with
        // 1200 bytes left throws, and the caller's catch handles it. A length of 0 gives an empty
        // array, and the copy loops then run zero times.
        if (length < 0 || length > packet.getInput().available()) {
            throw new IOException("invalid data length: " + length);
        }
        return new byte[length];
    }

    // thiết lập giao diện
    public final void initialize(int width, int height) {
        // Layout comes first, then the login screen is added. Unlike showScreen, this does not
        // clear the stack, so screens already held under other names stay ahead of it while
        // selectedIndex is reset to 0.
        computeLayout(width, height);
        selectedIndex = 0;
        LoginScreen startup = new LoginScreen();
        addScreen(startup);
        currentScreen = startup;
    }

    // tính kích thước bố cục
    private void computeLayout(int w, int h) {
        this._w = w;
        this._h = h;
        // Integer division drops the remainder; a width of 320 gives 280 / 3 = 93.
        cellSize = (_w - 40) / 3;
        baseOffset = TextUtil.baseSpacing;
        // List rows and the bottom bar get the same height, and both follow TextUtil.baseSpacing
        // each time layout is computed.
        itemHeight = baseOffset + 3;
        UiTheme.bottomBarHeight = baseOffset + 3;
    }

    // hiển thị màn hình mới
    public final void showScreen(ScrollScreen s, boolean clearStack, boolean focus) {
        // Emptying the stack first means it always ends up holding only s, so screens shown
        // earlier can no longer be reached with the navigation keys.
        screenStack.removeAllElements();
        selectedIndex = 0;
        this.scrollOffset = 0;
        this.viewSize = 0;
        needsRefresh = false;
        addScreen(s);
        // With one element, the loop finds s at index 0. Because index equals count - 1, the else
        // branch runs and scrollOffset becomes 1 - maxVisibleRows. The first branch applies only
        // when the matched screen is not the last element.
        int count = screenStack.size();
        for (int index = 0; index < count; index++) {
            ScrollScreen screen;
            if ((screen = (ScrollScreen) screenStack.elementAt(index)).equals(s)) {
                selectedIndex = index;
                if (index != count - 1
                        && (selectedIndex >= count - 1
                                || selectedIndex <= count - maxVisibleRows)
                        && selectedIndex != count - maxVisibleRows) {
                    this.scrollOffset = selectedIndex - 1;
                    if (this.scrollOffset < 0) {
                        this.scrollOffset = 0;
                    }
                } else {
                    this.scrollOffset = count - maxVisibleRows;
                }

                currentScreen = screen;
            }
        }

        // Clears the first typed-key slot so a character typed on the previous screen is not
        // handed to the new one. currentScreen is then set to s, whatever the loop chose.
        GameCanvas.typedKeys[0] = 0;
        currentScreen = s;
    }

    // thêm màn hình nếu chưa có màn hình cùng tên
    private void addScreen(ScrollScreen s) {
        // Recreates the stack if it is null. A screen whose name matches one already held is
        // dropped silently, and the held one is kept. The check calls name.equals on each held
        // screen, so a held screen with a null name throws.
        if (screenStack == null) {
            screenStack = new Vector();
        }

        for (int index = 0; index < screenStack.size(); index++) {
            if (((ScrollScreen) screenStack.elementAt(index)).name.equals(s.name)) {
                return;
            }
        }

        screenStack.addElement(s);
        // The view window grows with the stack, so with every screen visible handleNavigation
        // never needs to scroll.
        viewSize = screenStack.size();
        GameCanvas.typedKeys[0] = 0;
    }

    public final void paint(Graphics g) {
        // Vẽ nền ảnh trong GameCanvas
        for (int i = GameCanvas.screenWidth % 322;
                i < GameCanvas.screenWidth + 322; i += 322) {
            for (int j = GameCanvas.screenHeight % 119;
                    j < GameCanvas.screenHeight + 119; j += 119) {
                g.drawImage(ImageAssets.backgrounds[0],
                        GameCanvas.screenWidth - i,
                        GameCanvas.screenHeight - j,
                        Graphics.TOP | Graphics.LEFT);
            }
        }
        // Draws the second background as a strip anchored bottom-left on the bottom edge, repeated
        // every 156 pixels across the width the same way as the loop above.
        for (int k = GameCanvas.screenWidth % 156;
                k < GameCanvas.screenWidth + 156; k += 156) {
            g.drawImage(ImageAssets.backgrounds[1],
                    GameCanvas.screenWidth - k, GameCanvas.screenHeight,
                    Graphics.BOTTOM | Graphics.LEFT);
        }
        // The current screen paints last, on top of both background layers.
        currentScreen.paint(g);

    }

    // trả về giá trị hiện tại của đôi tượng instance
    public static ScreenManager getInstance() {
        // Created lazily on first call. The packet handlers read the instance field directly, so
        // this must run before any of them, or showScreen is called on null.
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    // đều khiển hành động khi chạm vào màn hình
    public static void handleTouch(int x, int y) {
        // Forwards the point only while a press is pending, then clears the flag, so each press
        // reaches the screen at most once, whatever the coordinates.
        if (GameCanvas.pointerDown) {
            currentScreen.handlePointer(x, y);
        }
        GameCanvas.pointerDown = false;
    }

    public final void update(boolean[] keyPressed, boolean[] keyHeld,
            int[] typedKeys) {
        try {
            // The modulo keeps the counter from overflowing during long sessions.
            updateCounter = (updateCounter + 1) % 10000;
            currentScreen.update(keyPressed, keyHeld, typedKeys);

            // A focused widget gets the keys first; navigation runs only when it reports them
            // unhandled (handleKeys returns false) or when no widget has focus (focusIndex is -1).
            if (currentScreen.focusIndex != -1) {
                if (!((Widget) currentScreen.widgets.elementAt(currentScreen.focusIndex))
                        .handleKeys(keyPressed)) {
                    handleNavigation(keyPressed);
                }
            } else {
                handleNavigation(keyPressed);
            }
        } catch (Exception e) {
            // Any exception from the screen or the widget is logged here, so the key-clearing call
            // after the try still runs for this frame.
            e.printStackTrace();
            System.out
                    .println(
                            new StringBuffer(String.valueOf(e.toString()))
                                    .append(" update(boolean[]keyPressed,boolean[]keyHold,int currentAsccii[])")
                                    .toString());
        }
        // xoá phím đã ấn
        GameCanvas.clearKeyPressed();
    }

    // chuyển sang màn hình kế tiếp hoặc trước đó trong danh sách
    private void handleNavigation(boolean[] keyPressed) {
        // While a screen transition is in progress, the navigation keys are ignored and stay set
        // for the rest of this update pass.
        if (ScrollScreen.transitioning) {
            return;
        }
        // Key 15 moves to the next screen, stopping at the last index. Each branch clears its flag
        // so the same press is not handled twice.
        if (keyPressed[15]) {
            if (selectedIndex < screenStack.size() - 1) {
                selectedIndex++;
            }
            // Scrolls only when the selection leaves the window. With scrollOffset 0 and viewSize
            // 3, moving to index 3 triggers a scroll, but moving to index 2 does not, because 2 is
            // not above 0 + 3 - 1.
            if (selectedIndex > scrollOffset + viewSize - 1) {
                scrollOffset++;
                this.scrollSteps++;
            }
            currentScreen = (ScrollScreen) screenStack.elementAt(selectedIndex);
            keyPressed[15] = false;
            return;
        }
        // Key 14 moves to the previous screen, stopping at 0. When both keys are set in one pass,
        // only key 15 is handled, because that branch returns.
        if (keyPressed[14]) {
            if (selectedIndex > 0) {
                selectedIndex--;
            }
            // Pulls the window back so the selection stays its first row.
            if (scrollOffset > selectedIndex) {
                scrollOffset = selectedIndex;
                this.scrollSteps--;
            }
            currentScreen = (ScrollScreen) screenStack.elementAt(selectedIndex);
            keyPressed[14] = false;
        }
    }

    public static ScrollScreen findScreenByName(String name) {
        // Compares names case-insensitively and returns the first match, or null when none match.
        // A null name argument throws.
        for (int i = 0; i < screenStack.size(); i++) {
            ScrollScreen screen;
            if ((screen = (ScrollScreen) screenStack.elementAt(i)).name
                    .toLowerCase().equals(name.toLowerCase())) {
                return screen;
            }
        }
        return null;
    }

    // tính lại bố cục khi đổi kích thước
    public final void resize(int width, int height) {
        // Reruns the layout math for the new size, then asks each held screen to relayout. Only
        // screens on the stack are updated, and after showScreen that is just the current one.
        computeLayout(width, height);
        if (screenStack != null) {
            int n = screenStack.size();
            for (int i = 0; i < n; i++) {
                ((ScrollScreen) screenStack.elementAt(i)).relayout();
            }
        }
    }

    /**
     * Reads exactly one entry. It is added only after all ten fields are read, so a failed read
     * leaves the list empty, but the screen still opens.
     */
    public static void onScoreboardPacket(Packet packet) {
        try {
            // Cleared first so a failed read cannot leave the previous entry visible.
            ScoreboardScreen.entries.removeAllElements();
            ListEntry listEntry = new ListEntry();
            listEntry.name = packet.getInput().readUTF();
            listEntry.iconId = packet.getInput().readShort();
            listEntry.points = packet.getInput().readInt();
            listEntry.value = packet.getInput().readInt();
            listEntry.position = packet.getInput().readInt();
            listEntry.caption = packet.getInput().readUTF();
            listEntry.subtitle = packet.getInput().readUTF();
            listEntry.matchesPlayed = packet.getInput().readInt();
            listEntry.matchesWon = packet.getInput().readInt();
            listEntry.matchesLost = packet.getInput().readInt();
            ScoreboardScreen.entries.addElement(listEntry);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("my score board");
        }
        ScrollScreen.transitioning = false;
        instance.showScreen(new ScoreboardScreen(), true, true);
    }

    // kết quả xoá
    public static void onDeleteResult(Packet packet) {
        // A false flag shows an error message and returns before the follow-up request is sent.
        try {
            boolean deleted;
            if (!(deleted = packet.getInput().readBoolean())) {
                ScrollScreen.showMessage("Đã có lỗi xảy ra. Vui lòng thử lại sau");
                return;
            }

            ScrollScreen.showMessage("Đã xóa");
            // On success, after the confirmation message, a follow-up request is sent with the
            // value 1.
            PacketSender.sendShort32(1);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("deleteeee");
        }
    }

    public static void onTopFansPacket(Packet packet) { // Top người hâm mộ
        try {
            TopScoreScreen.items.removeAllElements();
            // The count is a signed byte, so a value above 127 on the wire reads as negative and
            // the loop runs zero times. This holds for every byte count in this class.
            byte count = packet.getInput().readByte();
            for (int i = 0; i < count; i++) {
                ListEntry listEntry = new ListEntry();
                listEntry.iconId = packet.getInput().readShort();
                listEntry.name = packet.getInput().readUTF();
                listEntry.count = packet.getInput().readInt();
                listEntry.kind = packet.getInput().readByte();
                TopScoreScreen.items.addElement(listEntry);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("loi top fannnnn");
        }
        ScrollScreen.transitioning = false;
        instance.showScreen(new TopScoreScreen(), true, true);
    }

    public static void onAvatarIndexPacket(Packet packet) { // quản lí thay đổi avatar
        try {
            // The value from the packet is 1-based, and the picker index is 0-based: 3 becomes 2,
            // and 0 becomes -1. If the read fails, the previous index is kept.
            AvatarPickScreen.selectedIndex = packet.getInput().readShort() - 1;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("loi chang avatar");
        }
        // The picker opens even when the read failed.
        ScrollScreen.transitioning = false;
        instance.showScreen(new AvatarPickScreen(), true, true);
    }

    public static void onAvatarUpdateResult(Packet packet) {
        try {
            // Only shows a message and opens no screen; the transition flag is left as it is.
            if (packet.getInput().readBoolean()) {
                ScrollScreen.showMessage("Bạn đã đổi Avatar thành công");
            } else {
                ScrollScreen.showMessage(
                        "Bạn chưa đổi được Avatar. Vui lòng thử lại sau");
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("loi update avatar");
        }


    }

    // danh sách top tuần
    public static void onTopListPacket(Packet packet) {
        try {
            // Each entry is built from four fields, and two more are read only to stay aligned
            // with the next entry.
            RankingScreen.results.removeAllElements();
            byte count = packet.getInput().readByte(); // số lượng mục
            for (int i = 0; i < count; i++) {
                RoundEntry roundEntry = new RoundEntry();
                // Discarded int that comes before the image index.
                packet.getInput().readInt();
                roundEntry.imageIndex = packet.getInput().readShort();
                roundEntry.name = packet.getInput().readUTF();
                // The rank is a single byte here, while the points take a full long.
                roundEntry.rank = packet.getInput().readByte();
                roundEntry.points = packet.getInput().readLong();
                // Discarded trailing string; skipping this read would shift every later entry.
                packet.getInput().readUTF();
                RankingScreen.results.addElement(roundEntry);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("loi top tuannnnn");
        }
        ScrollScreen.transitioning = false;
        instance.showScreen(new RankingScreen(), true, true);

    }

    /**
     * The score arrives as text, not a number, and is stored as is.
     */
    public static void onRankingPacket(Packet packet) {
        try {
            RankingScreen2.rankings.removeAllElements(); // xoá
            byte count = packet.getInput().readByte(); // số lượng mục
            for (int i = 0; i < count; i++) {
                RankEntry rankEntry = new RankEntry();
                rankEntry.id = packet.getInput().readInt();
                rankEntry.logoId = packet.getInput().readShort();
                rankEntry.name = packet.getInput().readUTF();
                rankEntry.rank = packet.getInput().readByte();
                rankEntry.score = packet.getInput().readUTF();
                RankingScreen2.rankings.addElement(rankEntry);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("loi top ssea");
        }
        ScrollScreen.transitioning = false;
        instance.showScreen(new RankingScreen2(), true, true);
    }

    // gói tin kết quả tìm kiếm
    public final void onSearchResultPacket(Packet packet) {
        // Header fields come before the entries, and the count sits between pageSize and
        // sessionId. The shop page puts its count after timestamp instead, so the two parsers
        // cannot be swapped.
        try {
            SearchResultScreen.items.removeAllElements();
            SearchResultScreen.total = packet.getInput().readShort();
            SearchResultScreen.pageIndex = packet.getInput().readByte();
            SearchResultScreen.pageSize = packet.getInput().readShort();
            // Entries stay in packet order, and any entry whose read fails is left out while
            // earlier ones remain.
            byte count = packet.getInput().readByte(); // số lượng mục trong trang này
            SearchResultScreen.sessionId = packet.getInput().readInt();
            SearchResultScreen.timestamp = packet.getInput().readInt();
            for (int i = 0; i < count; i++) {
                ListEntry listEntry = new ListEntry();
                listEntry.id = packet.getInput().readInt();
                listEntry.iconId = packet.getInput().readShort();
                listEntry.name = packet.getInput().readUTF();
                listEntry.value = packet.getInput().readInt();
                listEntry.caption = packet.getInput().readUTF();
                SearchResultScreen.items.addElement(listEntry);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("loi searchhhhhhhhhhh");
        }
        ScrollScreen.transitioning = false;
        instance.showScreen(new SearchResultScreen(), true, true);
    }
    private int entryCount;

    public final void onAccountSearchPacket(Packet packet) {
        try {
            // Reset first so that a failure before the count is read falls through to the
            // not-found message rather than opening an empty screen.
            this.entryCount = 0;
            AccountSearchScreen.items.removeAllElements();
            AccountSearchScreen.total = packet.getInput().readShort();
            AccountSearchScreen.pageIndex = packet.getInput().readByte();
            AccountSearchScreen.pageSize = packet.getInput().readShort();
            byte count = packet.getInput().readByte(); // số mục trong trang này
            AccountSearchScreen.sessionId = packet.getInput().readInt();
            AccountSearchScreen.timestamp = packet.getInput().readInt();
            // Set before the loop, so a read failure part way through still opens the screen with
            // the entries read so far.
            this.entryCount = count;
            for (int i = 0; i < count; i++) {
                ListEntry listEntry = new ListEntry();
                listEntry.id = packet.getInput().readInt();
                listEntry.iconId = packet.getInput().readShort();
                listEntry.name = packet.getInput().readUTF();
                listEntry.value = packet.getInput().readInt();
                listEntry.caption = packet.getInput().readUTF();
                AccountSearchScreen.items.addElement(listEntry);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("loi searchhhhhhhhhhh");
        }
        // A count of zero or less, including a negative byte, shows the not-found message and
        // opens no screen.
        if (this.entryCount <= 0) {
            ScrollScreen.showMessage("Tên tài khoản hiện tại không tồn tại");
        } else {
            ScrollScreen.transitioning = false;
            instance.showScreen(new AccountSearchScreen(), true, true);
        }
    }

    // one page of the shop
    public static void onShopPagePacket(Packet packet) {
        // Fills the shop page and opens DownloadScreen. A failed read still opens the screen with
        // the entries completed before it.
        try {
            DownloadScreen.items.removeAllElements(); // xoá tất cả
            DownloadScreen.total = packet.getInput().readShort();
            DownloadScreen.pageIndex = packet.getInput().readByte();
            DownloadScreen.pageSize = packet.getInput().readShort();
            DownloadScreen.sessionId = packet.getInput().readInt();
            DownloadScreen.timestamp = packet.getInput().readInt();
            // Here the count follows timestamp, unlike the search packets.
            byte count = packet.getInput().readByte(); // số mục
            for (int i = 0; i < count; i++) {
                GameEntry gameEntry = new GameEntry();
                gameEntry.redeemable = packet.getInput()
                        .readBoolean();
                gameEntry.preview = packet.getInput().readBoolean();
                gameEntry.id = packet.getInput().readShort();
                gameEntry.title = packet.getInput().readUTF();
                gameEntry.description = packet.getInput().readUTF();
                gameEntry.kind = packet.getInput().readByte();
                gameEntry.amount = packet.getInput().readShort();
                gameEntry.price = packet.getInput().readInt();
                gameEntry.buyable = packet.getInput().readBoolean();
                gameEntry.imageLength = packet.getInput().readInt(); // kích thước dữ liệu
                // The length read just before is checked against the remaining bytes, so a bad
                // length throws, ends the loop, and keeps the entries already added.
                gameEntry.imageData = allocateData(packet, gameEntry.imageLength);
                // Bytes are copied one at a time from the stream into the array just allocated.
                for (int i2 = 0; i2 < gameEntry.imageLength; i2++) {
                    gameEntry.imageData[i2] = packet.getInput().readByte();
                }
                DownloadScreen.items.addElement(gameEntry);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("loi download");
        }
        ScrollScreen.transitioning = false;
        instance.showScreen(new DownloadScreen(), true, true);
    }

    // nạp vào lít download
    public static void onDownloadItemsPacket(Packet packet) {
        try {
            // Each entry carries a link, name, description and a length-prefixed image, copied in
            // the same way as on the shop page.
            DownloadListScreen.games.removeAllElements();
            byte count = packet.getInput().readByte(); // số mục
            for (int i = 0; i < count; i++) {
                GameEntry gameEntry = new GameEntry();
                gameEntry.url = packet.getInput().readUTF();
                gameEntry.name = packet.getInput().readUTF();
                gameEntry.description = packet.getInput().readUTF();
                gameEntry.imageLength = packet.getInput().readInt();
                gameEntry.imageData = allocateData(packet, gameEntry.imageLength);
                for (int i2 = 0; i2 < gameEntry.imageLength; i2++) {
                    gameEntry.imageData[i2] = packet.getInput().readByte();
                }
                DownloadListScreen.games.addElement(gameEntry);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("loi download");
        }
        ScrollScreen.transitioning = false;
        instance.showScreen(new DownloadListScreen(), true, true);
    }

    public static void onTeamStatsPacket(Packet packet) {
        try {
            // The screen is opened inside the try, so any failed read opens nothing and leaves the
            // transition flag unchanged.
            TeamListScreen.rows.removeAllElements();
            byte count = packet.getInput().readByte(); // số lượng mục muốn đọc
            for (int i = 0; i < count; i++) {
                TeamRow teamEntry = new TeamRow();
                teamEntry.id = packet.getInput().readInt();
                teamEntry.rank = packet.getInput().readByte();
                teamEntry.name = packet.getInput().readUTF();
                teamEntry.points = packet.getInput().readShort();
                teamEntry.goalsFor = packet.getInput().readShort();
                teamEntry.goalsAgainst = packet.getInput().readShort();
                teamEntry.yellowCards = packet.getInput().readShort();
                teamEntry.redCards = packet.getInput().readShort();
                TeamListScreen.rows.addElement(teamEntry);
            }
            // Reached only when every entry was read.
            ScrollScreen.transitioning = false;
            instance.showScreen(new TeamListScreen(), true, true);
        } catch (Exception e) {
        }
    }

    public static void onStandingsPacket(Packet packet) {
        try {
            // Same row type as the team stats, but with a different set of six shorts after the
            // points.
            RankingScreen3.rows.removeAllElements();
            byte count = packet.getInput().readByte(); // số mục
            for (int i = 0; i < count; i++) {
                TeamRow teamEntry = new TeamRow();
                teamEntry.id = packet.getInput().readInt();
                teamEntry.rank = packet.getInput().readByte();
                teamEntry.name = packet.getInput().readUTF();
                teamEntry.points = packet.getInput().readShort();
                teamEntry.played = packet.getInput().readShort();
                teamEntry.won = packet.getInput().readShort();
                teamEntry.drawn = packet.getInput().readShort();
                teamEntry.lost = packet.getInput().readShort();
                teamEntry.goalDiff = packet.getInput().readShort();
                RankingScreen3.rows.addElement(teamEntry);
            }
            // As in onTeamStatsPacket, a failed read opens no screen.
            ScrollScreen.transitioning = false;
            instance.showScreen(new RankingScreen3(), true, true);
        } catch (Exception e) {
        }
    }

    // danh sách theo loại
    public static void onCategoryPacket(Packet packet, int category) {
        // All four target lists are cleared whatever the category, so only the one chosen here
        // holds data afterwards.
        try {
            SortedListScreen.items.removeAllElements();
            RankingScreen4.rows.removeAllElements();
            ExtraListScreen.items.removeAllElements();
            FilteredListScreen.items.removeAllElements();
            byte count = packet.getInput().readByte(); // số lượng mục
            for (int i = 0; i < count; i++) {
                PlayerRow playerEntry = new PlayerRow();
                playerEntry.rank = packet.getInput().readByte();
                playerEntry.name = packet.getInput().readUTF();
                playerEntry.team = packet.getInput().readUTF();
                // Every branch reads the same short, so the wire format does not depend on the
                // category; only the target list differs. Categories 0, 1 and 2 pick their own
                // lists, and any other value goes to ExtraListScreen.
                if (category == 0) {
                    playerEntry.count = packet.getInput().readShort();
                    SortedListScreen.items.addElement(playerEntry);
                } else if (category == 1) {
                    playerEntry.count = packet.getInput().readShort();
                    FilteredListScreen.items.addElement(playerEntry);
                } else if (category == 2) {
                    playerEntry.count = packet.getInput().readShort();
                    RankingScreen4.rows.addElement(playerEntry);
                } else {
                    playerEntry.count = packet.getInput().readShort();
                    ExtraListScreen.items.addElement(playerEntry);
                }
            }
        } catch (Exception e) {
        }
        // A category outside 0 to 3 fills ExtraListScreen but matches no case, so no screen opens.
        switch (category) {
            case 0:
                instance.showScreen(new SortedListScreen(), true, true);
                break;
            case 1:
                instance.showScreen(new FilteredListScreen(), true, true);
                break;
            case 2:
                instance.showScreen(new RankingScreen4(), true, true);
                break;
            case 3:
                instance.showScreen(new ExtraListScreen(), true, true);
                break;
        }
        ScrollScreen.transitioning = false;
        ScrollScreen.transitioning = false;
        ScrollScreen.transitioning = false;
        ScrollScreen.transitioning = false;
    }

    // xữ lí bảng điêm
    public static void onPointTrackerPacket(Packet packet) {
        try {
            // Three header bytes come before the count, and then each entry is read in the order
            // week, points, two scores, rank.
            BetResultScreen.results.removeAllElements();
            BetResultScreen.currentRound = packet.getInput().readByte();
            BetResultScreen.roundCount = packet.getInput().readByte();
            BetResultScreen.sessionCount = packet.getInput().readByte();
            byte count = packet.getInput().readByte(); // số mục
            for (int i = 0; i < count; i++) {
                RoundEntry roundEntry = new RoundEntry();
                roundEntry.week = packet.getInput().readShort();
                roundEntry.points = packet.getInput().readLong();
                roundEntry.scoreFor = packet.getInput().readByte();
                roundEntry.scoreAgainst = packet.getInput().readByte();
                roundEntry.rank = packet.getInput().readInt();
                BetResultScreen.results.addElement(roundEntry);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("loi point tracker");
        }
        // The screen opens before the transition flag is cleared, even after a failed read.
        instance.showScreen(new BetResultScreen(), true, true);
        ScrollScreen.transitioning = false;
    }

    public static void onPlayerItemsPacket(Packet packet) {
        try {
            // Read errors are dropped silently, and the screen opens with whatever entries were
            // complete.
            PlayerListScreen.players.removeAllElements();
            byte count = packet.getInput().readByte(); // số mục
            for (int i = 0; i < count; i++) {
                PlayerRow playerEntry = new PlayerRow();
                playerEntry.id = packet.getInput().readInt();
                playerEntry.number = packet.getInput().readShort();
                playerEntry.name = packet.getInput().readUTF();
                playerEntry.team = packet.getInput().readUTF();
                playerEntry.stat2 = packet.getInput().readShort();
                playerEntry.stat3 = packet.getInput().readShort();
                playerEntry.stat4 = packet.getInput().readShort();
                playerEntry.stat5 = packet.getInput().readShort();
                PlayerListScreen.players.addElement(playerEntry);
            }
        } catch (Exception e) {
        }
        instance.showScreen(new PlayerListScreen(), true, true);
        ScrollScreen.transitioning = false;
    }

    // dang kí
    public final void onRegisterPacket(Packet packet) {
        // Phone and user name are read only when the name is available. They are kept in the
        // pending fields before the three-key dialog opens, and every action is given this
        // manager.
        try {
            boolean available;
            if (available = packet.getInput().readBoolean()) {
                this.pendingPhone = packet.getInput().readUTF();
                this.pendingUserName = packet.getInput().readUTF();
                ScrollScreen.showDialog(
                        "Gửi tin nhắn để đăng ký tài khoản ?",
                        new SoftKey("Đồng ý", new RetryDispatchAction(this)),
                        new SoftKey("Không", new ClearPauseAction(this)),
                        new SoftKey("", new DispatchAction(this)));
            } else {
                // A taken name shows a message and opens no dialog, and the pending fields keep
                // their previous values.
                ScrollScreen.showMessage(
                        "Tài khoản đã được sử dụng. Vui lòng chọn tên tài khoản khác");
            }
        } catch (Exception e) {
        }
    }

    // cập nhật hồ sơ
    public static void onProfileUpdatePacket(Packet packet) {

        try {
            boolean _isSuccess;
            // The flag alone chooses between the success message and the wrong-password message;
            // no screen opens either way.
            if (_isSuccess = packet.getInput().readBoolean()) {
                ScrollScreen.showMessage("Cập nhật thành công");
                return;
            } else {
                ScrollScreen.showMessage(
                        "Sai mật khẩu. Vui lòng nhập lại");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("update profile sai");
        }
    }

    // thông tin hồ sơ
    public static void onChangeProfilePacket(Packet packet) {
        try {
            // A single profile entry, added only after all five fields are read, so a failure
            // opens the form with no entry.
            RegistrationForm.entries.removeAllElements();
            ListEntry listEntry = new ListEntry();
            listEntry.gender = packet.getInput().readByte();
            listEntry.fullName = packet.getInput().readUTF();
            listEntry.teamId = packet.getInput().readByte();
            listEntry.birthYear = packet.getInput().readShort();
            listEntry.phone = packet.getInput().readUTF();
            RegistrationForm.entries.addElement(listEntry);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("loi tai ham changPro");
        }
        ScrollScreen.transitioning = false;
        instance.showScreen(new RegistrationForm(), true, true);
    }

    public static void onWeeklyPacket(Packet packet) {
        try {
            OrderScreen.items.removeAllElements();
            // The selection is reset along with the list, so a shorter new list cannot be entered
            // at a stale index.
            OrderScreen.lastSelected = 0;
            // Reset before reading, so a failure on the first byte leaves roundCount at 0.
            roundCount = 0;
            roundCount = packet.getInput().readByte();
            byte count = packet.getInput().readByte(); // số mục
            for (int i = 0; i < count; i++) {
                BetEntry betEntry = new BetEntry();
                betEntry.matchId = packet.getInput().readInt();
                betEntry.round = packet.getInput().readByte();
                betEntry.ballLeft = packet.getInput().readShort();
                betEntry.textLeft = packet.getInput().readUTF();
                betEntry.scoreLeft = packet.getInput().readByte();
                betEntry.ballRight = packet.getInput().readShort();
                betEntry.textRight = packet.getInput().readUTF();
                betEntry.scoreRight = packet.getInput().readByte();
                OrderScreen.items.addElement(betEntry);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("loi weekly");
        }
        ScrollScreen.transitioning = false;
        instance.showScreen(new OrderScreen(), true, true);
    }

    public static void onDetailMatchPacket(Packet packet) {
        try {
            // One match is read in full. The two int fields hold raw counts until the percentages
            // are worked out below.
            MatchResultScreen.matches.removeAllElements();
            BetEntry betEntry = new BetEntry();
            betEntry.matchId = packet.getInput().readInt();
            betEntry.status = packet.getInput().readByte();
            betEntry.day = packet.getInput().readUTF();
            betEntry.roundNumber = packet.getInput().readShort();
            betEntry.detail = packet.getInput().readUTF();
            betEntry.month = packet.getInput().readUTF();
            betEntry.homeBall = packet.getInput().readShort();
            betEntry.homeTeam = packet.getInput().readUTF();
            betEntry.homeScore = packet.getInput().readByte();
            betEntry.homePercent = packet.getInput().readInt();
            betEntry.homeLabel = packet.getInput().readUTF();
            betEntry.awayBall = packet.getInput().readShort();
            betEntry.awayTeam = packet.getInput().readUTF();
            betEntry.awayScore = packet.getInput().readByte();
            betEntry.awayPercent = packet.getInput().readInt();
            betEntry.awayLabel = packet.getInput().readUTF();
            // The two ints are the bettors on each side, shown as shares of their total.
            betEntry.bettors = betEntry.homePercent + betEntry.awayPercent;
            // Integer math with the away side taking the remainder, so the two always add to 100
            // when anyone has bet. Counts of 1 and 2 give a total of 3, home 100 / 3 = 33, and
            // away 67. A total of 0 gives 0 and 0, which also avoids a divide by zero.
            betEntry.homePercent = betEntry.bettors == 0 ? 0 : betEntry.homePercent * 100 / betEntry.bettors;
            betEntry.awayPercent = betEntry.bettors == 0 ? 0 : 100 - betEntry.homePercent;
            MatchResultScreen.matches.addElement(betEntry);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("loi detail match");
        }
        instance.showScreen(new MatchResultScreen(), true, true);
        ScrollScreen.transitioning = false;
    }

    // khởi tạo danh sánh trận đấu
    public static void onMatchPacket(Packet packet) {
        try {
            MatchListScreen.items.removeAllElements();
            // The leading byte is read and discarded before the match count.
            packet.getInput().readByte();
            byte count = packet.getInput().readByte(); // số trận đấu
            for (int i = 0; i < count; i++) {
                BetEntry betEntry = new BetEntry();
                betEntry.matchId = packet.getInput().readInt();
                betEntry.round = packet.getInput().readByte();
                betEntry.ballLeft = packet.getInput().readShort();
                betEntry.textLeft = packet.getInput().readUTF();
                betEntry.scoreLeft = packet.getInput().readByte();
                betEntry.ballRight = packet.getInput().readShort();
                betEntry.textRight = packet.getInput().readUTF();
                betEntry.scoreRight = packet.getInput().readByte();
                MatchListScreen.items.addElement(betEntry);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("loiiiiiiiiii match");
        }
        // The list opens even after a failed read, with the matches read so far.
        instance.showScreen(new MatchListScreen(), true, true);
        ScrollScreen.transitioning = false;
    }

    public static void onPlayerProfilePacket(Packet packet) {
        try {
            // One profile with nine fields read in order and four stats read last; it is added
            // only after every read succeeds.
            TeamInfoScreen.players.removeAllElements();
            PlayerRow playerEntry = new PlayerRow();
            playerEntry.nationalityImage = packet.getInput().readShort();
            playerEntry.name = packet.getInput().readUTF();
            playerEntry.position = packet.getInput().readUTF();
            playerEntry.number = packet.getInput().readShort();
            playerEntry.birthDate = packet.getInput().readUTF();
            playerEntry.nationality = packet.getInput().readUTF();
            playerEntry.weight = packet.getInput().readUTF();
            playerEntry.height = packet.getInput().readUTF();
            playerEntry.stat1 = packet.getInput().readUTF();
            playerEntry.stat2 = packet.getInput().readShort();
            playerEntry.stat3 = packet.getInput().readShort();
            playerEntry.stat4 = packet.getInput().readShort();
            playerEntry.stat5 = packet.getInput().readShort();
            TeamInfoScreen.players.addElement(playerEntry);
        } catch (Exception e) {
            e.printStackTrace();
        }
        instance.showScreen(new TeamInfoScreen(), true, true);
        ScrollScreen.transitioning = false;
    }

    /**
     * Shared list of downloaded images; each batch packet replaces its contents.
     */
    public static Vector downloadedItems;

    public static void onDownloadBatchPacket(Packet packet) {
        try {
            // Cleared up front, so a failure part way through leaves only the entries completed so
            // far, and no screen opens.
            downloadedItems.removeAllElements();
            byte count = packet.getInput().readByte();
            // The byte counter matches the byte count, and a negative count skips the loop.
            byte index = 0;
            while (index < count) {
                GameEntry entry;
                (entry = new GameEntry()).imageLength = packet.getInput().readInt();
                entry.imageData = allocateData(packet, entry.imageLength);
                // Copies imageLength bytes. The entry is added and the outer counter advanced only
                // once the copy ends, so a failed byte read drops the entry.
                int pos = 0;
                while (true) {
                    if (pos >= entry.imageLength) {
                        downloadedItems.addElement(entry);
                        ++index;
                        break;
                    }

                    entry.imageData[pos] = packet.getInput().readByte();
                    ++pos;
                }
            }

            // The flag and score come after all entries. The flag chooses between the daily gift and
            // ScoreScreen, and the score is stored only for ScoreScreen. Any failure opens neither
            // screen.
            boolean showBonus = packet.getInput().readBoolean();
            byte score = packet.getInput().readByte();
            ScrollScreen.transitioning = false;
            if (showBonus) {
                instance.showScreen(new GiftGridScreen(), true, true);
            } else if (!showBonus) {
                // The score byte is stored only on this path; the gift screen ignores it.
                ScoreScreen.score = score;
                System.out.println(score);
                instance.showScreen(new ScoreScreen(), true, true);
            }
        } catch (Exception e) {
        }
    }



    public static void onArticlePacket(Packet packet) {
        try {
            // Title and content are read first. Empty content shows a message, opens no screen,
            // and leaves the transition flag unchanged.
            GameListener.items.removeAllElements();
            RecordEntry newsEntry;
            (newsEntry = new RecordEntry()).title = packet.getInput().readUTF();
            newsEntry.content = packet.getInput().readUTF();
            // The entry is added only when there is content, so the list stays empty on that path.
            if (newsEntry.content.equals("")) {
                ScrollScreen.showMessage("Chưa có thông tin");
                return;
            }

            GameListener.items.addElement(newsEntry);
            ScrollScreen.transitioning = false;
            instance.showScreen(new GameListener(), true, true);
        } catch (Exception ex) {
           ex.printStackTrace();
            System.out.println("loi newssssssssssss");
        }
    }

    public static void onDailyResultPacket(Packet packet) {
        try {
            // Fills a RewardInfo and stores it in MainMenuScreen.entries, then opens RewardScreen.
            // The screen opens even when a read fails, in which case the list is empty.
            MainMenuScreen.entries.removeAllElements();
            RewardInfo rewardInfo = new RewardInfo();
            // A negative byte makes the array allocation throw NegativeArraySizeException, which
            // the catch logs before RewardScreen opens without data.
            int rowCount = packet.getInput().readByte();
            rewardInfo.labels = new String[rowCount];
            rewardInfo.descriptions = new String[rowCount];
            rewardInfo.ids = new byte[rowCount];
            int i;

            for(i = 0; i < rowCount; ++i) {
                rewardInfo.ids[i] = packet.getInput().readByte();
                rewardInfo.labels[i] = packet.getInput().readUTF();
                rewardInfo.descriptions[i] = packet.getInput().readUTF();
            }

            // The collected-days array is sized by its own count byte, and that count does not
            // have to match the row count.
            int dayCount = packet.getInput().readByte();
            rewardInfo.collected = new byte[dayCount];

            for(i = 0; i < rewardInfo.collected.length; ++i) {
                byte day = packet.getInput().readByte();
                rewardInfo.collected[i] = day;
            }

            // Both shorts come last, after the days array.
            rewardInfo.count = packet.getInput().readShort();
            rewardInfo.points = packet.getInput().readShort();
            MainMenuScreen.entries.addElement(rewardInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("loi daily result");
        }

        ScrollScreen.transitioning = false;
        instance.showScreen(new RewardScreen(), true, true);
    }

    public static void onDailyCheckPacket(Packet packet) {
        try {
            boolean checked;
            // A false flag opens the gift grid directly, and a true flag sends the request for the
            // daily summary instead of opening any screen.
            if (!(checked = packet.getInput().readBoolean())) {
                ScrollScreen.transitioning = false;
                instance.showScreen(new GiftGridScreen(), true, true);
            } else {
                PacketSender.sendAlt40();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("loi check dailyyyyyyyyyyyy");
        }
    }

    public static void onRewardPacket(Packet packet) {
        try {
            // Set before anything is read, so it is true even if the packet turns out to be
            // already claimed or the read fails.
            GiftGridScreen.giftShown = true;
            GiftGridScreen.giftList.removeAllElements();
            RewardEntry rewardEntry = new RewardEntry();
            // When the reward is already claimed, nothing else is read and no screen opens.
            boolean alreadyClaimed = packet.getInput().readBoolean();
            System.out.println(alreadyClaimed);
            if (!alreadyClaimed) {
                rewardEntry.type = packet.getInput().readByte();
                rewardEntry.imageIndex = packet.getInput().readByte();
                rewardEntry.amount = packet.getInput().readByte();
                // The points and the days collected come again with the summary (40).
                packet.getInput().readShort();
                int dayCount = packet.getInput().readByte();

                int i;
                for(i = 0; i < dayCount; ++i) {
                    packet.getInput().readByte();
                }

                packet.getInput().readBoolean();
                GiftGridScreen.giftList.addElement(rewardEntry);
                System.out.println(rewardEntry.amount + ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                // Type 0 also stores the amount as the score; type 1 and any other type set only
                // the result kind, to 1 or 2.
                if (rewardEntry.type == 0) {
                    ResultScreen.score = rewardEntry.amount;
                    ResultScreen.resultType = 0;
                } else if (rewardEntry.type == 1) {
                    ResultScreen.resultType = 1;
                } else {
                    ResultScreen.resultType = 2;
                }
                ScrollScreen.transitioning = false;
                instance.showScreen(new ResultScreen(), true, true);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("loi phan reward");
        }
    }

    public static void onTopUpOptionsPacket(Packet packet) {
        try {
            // Replaces the three parallel arrays together so they keep one length. A negative
            // length throws before any of them is replaced, and the catch is silent, so the old
            // arrays stay and the screen still opens.
            int len = packet.getInput().readByte();
            StringTable.keys = new String[len];
            StringTable.values = new String[len];
            StringTable.extras = new String[len];

            for(int i = 0; i < len; ++i) {
                StringTable.keys[i] = packet.getInput().readUTF();
                StringTable.values[i] = packet.getInput().readUTF();
                StringTable.extras[i] = packet.getInput().readUTF();
            }
        } catch (Exception e) {
        }

        ScrollScreen.transitioning = false;
        instance.showScreen(new StringTable(), true, true);
    }

    public static void onLocationPacket(Packet packet) {
        try {
            // The city and region come first. A store count of 0 shows a message and returns
            // before the data block is read, so the list stays empty and no screen opens.
            LocationScreen.items.removeAllElements();
            LocationScreen.cityName = packet.getInput().readUTF();
            LocationScreen.regionName = packet.getInput().readUTF();
            short storeCount = packet.getInput().readShort();
            System.out.println(LocationScreen.cityName + ">>>" + LocationScreen.regionName + ">>" + storeCount);
            if (storeCount == 0) {
                ScrollScreen.showMessage("Hiện tại chưa có cửa hàng.");
                return;
            }
            // Each store is three strings read in order: name, address, phone number.
            for(int i = 0; i < storeCount; ++i) {
                GameEntry gameEntry = new GameEntry();
                gameEntry.name = packet.getInput().readUTF();
                System.out.println(storeCount + "1111");
                gameEntry.address = packet.getInput().readUTF();
                System.out.println(storeCount + ">222");
                gameEntry.phoneNumber = packet.getInput().readUTF();
                LocationScreen.items.addElement(gameEntry);
            }

            // The trailing block is length-prefixed and checked by allocateData. The loop runs
            // over data.length, which equals dataLength once the allocation succeeds.
            LocationScreen.dataLength = packet.getInput().readInt();
            LocationScreen.data = allocateData(packet, LocationScreen.dataLength);

            for(int i = 0; i < LocationScreen.data.length; ++i) {
                LocationScreen.data[i] = packet.getInput().readByte();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("loi location");
        }

        ScrollScreen.transitioning = false;
        instance.showScreen(new LocationScreen(), true, true);
    }

    public static void onSingleItemPacket(Packet packet) {
        try {
            // Opens the purchase form only when every field and image byte was read, and drops any
            // error silently.
            PurchaseForm.entries.removeAllElements();
            GameEntry gameEntry = new GameEntry();
            gameEntry.id = packet.getInput().readShort();
            gameEntry.name = packet.getInput().readUTF();
            gameEntry.description = packet.getInput().readUTF();
            gameEntry.imageLength = packet.getInput().readInt();
            gameEntry.imageData = allocateData(packet, gameEntry.imageLength);

            for(int i = 0; i < gameEntry.imageData.length; ++i) {
                gameEntry.imageData[i] = packet.getInput().readByte();
            }

            PurchaseForm.entries.addElement(gameEntry);
            ScrollScreen.transitioning = false;
            instance.showScreen(new PurchaseForm(), true, true);
        } catch (Exception e) {
        }

    }

    public static void onItemInfoPacket(Packet packet) {
        try {
            // A full item record ending with a length-prefixed image. Any failure opens neither
            // screen.
            ShopItemScreen.items.removeAllElements();
            GameEntry gameEntry = new GameEntry();
            gameEntry.phoneNumber = packet.getInput().readUTF();
            gameEntry.redeemable = packet.getInput().readBoolean();
            gameEntry.preview = packet.getInput().readBoolean();
            // The same short is stored in both id fields.
            gameEntry.id = gameEntry.gameId = packet.getInput().readShort();
            gameEntry.title = packet.getInput().readUTF();
            gameEntry.subtitle = packet.getInput().readUTF();
            gameEntry.description = packet.getInput().readUTF();
            gameEntry.kind = packet.getInput().readByte();
            gameEntry.amount = packet.getInput().readShort();
            gameEntry.price = packet.getInput().readInt();
            gameEntry.place = packet.getInput().readUTF();
            gameEntry.quantity = packet.getInput().readShort();
            gameEntry.startDate = packet.getInput().readUTF();
            gameEntry.endDate = packet.getInput().readUTF();
            gameEntry.buyable = packet.getInput().readBoolean();
            gameEntry.imageLength = packet.getInput().readInt();
            gameEntry.imageData = allocateData(packet, gameEntry.imageLength);

            for(int i = 0; i < gameEntry.imageLength; ++i) {
                gameEntry.imageData[i] = packet.getInput().readByte();
            }

            ShopItemScreen.items.addElement(gameEntry);
            ScrollScreen.transitioning = false;
            // The preview flag read earlier picks which of the two screens opens; both read the
            // same items list.
            if (gameEntry.preview) {
                instance.showScreen(new ItemPreviewScreen(), true, true);
            } else {
                instance.showScreen(new ShopItemScreen(), true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("loi info item");
        }

    }

    public static void onInboxPacket(Packet packet) {
        try {
            // Empty text shows a message, leaves the list empty, and opens no screen.
            InboxScreen.messages.removeAllElements();
            BetEntry messageEntry = new BetEntry();
            messageEntry.info = packet.getInput().readUTF();
            if (messageEntry.info.equals("")) {
                ScrollScreen.showMessage("Chưa có thông tin");
            } else {
                InboxScreen.messages.addElement(messageEntry);
                ScrollScreen.transitioning = false;
                instance.showScreen(new InboxScreen(), true, true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("loi newssssssssssss");
        }

    }

    public static void onEventPacket(Packet packet) {
        try {
            EventScreen.items.removeAllElements();
            BetEntry eventEntry = new BetEntry();
            eventEntry.info = packet.getInput().readUTF();
            // Same rule as the inbox packet: empty content opens no screen.
            if (eventEntry.info.equals("")) {
                ScrollScreen.showMessage("Chưa có thông tin");
            } else {
                EventScreen.items.addElement(eventEntry);
                ScrollScreen.transitioning = false;
                instance.showScreen(new EventScreen(), true, true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("loi newssssssssssss");
        }

    }

    public static void onPurchaseResult(Packet packet) {
        try {
            boolean complete;
            // The completeness flag is stored before it is checked. When false, nothing else is
            // read, so the code and status are never read.
            ScrollScreen.profileComplete = complete = packet.getInput().readBoolean();
            if (!complete) {
                ScrollScreen.showMessage("Bạn chưa cập nhật đầy đủ thông tin. Vui lòng cập nhật đầy đủ thông tin");
            } else {
                short code = packet.getInput().readShort();
                byte status = packet.getInput().readByte();
                System.out.println(code + ">>>" + status);
                // Status 0 records the purchase and its code, and 1 to 6 each show a message. Any
                // other value shows nothing, and none of the cases opens a screen.
                switch(status) {
                    case 0:
                        NetworkHandler.purchased = true;
                        ScrollScreen.purchaseCode = code;
                        ScrollScreen.showMessage("Chúc mừng bạn đã mua thành công.");
                        break;
                    case 1:
                        ScrollScreen.showMessage("Hết hàng. Vui lòng thử lại sau");
                        break;
                    case 2:
                        ScrollScreen.showMessage("Bạn đã mua vật phẩm này rồi");
                        break;
                    case 3:
                        ScrollScreen.showMessage(" Bạn không đủ điều kiện để mua vật phẩm này");
                        break;
                    case 4:
                        ScrollScreen.showMessage("Không đủ xu. Vui lòng thử lại sau");
                        break;
                    case 5:
                        ScrollScreen.showMessage("Bạn chưa thể mua vật phẩm này. Vui lòng thử lại sau");
                        break;
                    case 6:
                        ScrollScreen.showMessage("Có lỗi xảy ra. Vui lòng thử lại sau");
                }
            }
        } catch (Exception e) {
        }

    }

    // hướng dẫn
    public static void onGuidePacket(Packet packet) {
        try {
            // Same rule as the inbox packet: only non-empty text opens the guide screen.
            GuideScreen.items.removeAllElements();
            BetEntry guideEntry = new BetEntry();
            guideEntry.info = packet.getInput().readUTF();
            if (guideEntry.info.equals("")) {
                ScrollScreen.showMessage("Chưa có thông tin");
            } else {
                GuideScreen.items.addElement(guideEntry);
                ScrollScreen.transitioning = false;
                instance.showScreen(new GuideScreen(), true, true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("loi helttt");
        }

    }

    public static void onHistoryPacket(Packet packet) {
        try {
            // History rows: three shorts and four strings per entry, where two of the shorts are
            // read and discarded.
            ResultScreen2.items.removeAllElements();
            byte count = packet.getInput().readByte();
            int i = 0;

            while(true) {
                if (i >= count) {
                    break;
                }

                BetEntry entry;
                (entry = new BetEntry()).matchId = packet.getInput().readShort();
                // Discarded short that sits before each side's name.
                packet.getInput().readShort();
                entry.leftName = packet.getInput().readUTF();
                entry.leftScore = packet.getInput().readUTF();
                packet.getInput().readShort();
                entry.rightName = packet.getInput().readUTF();
                entry.rightScore = packet.getInput().readUTF();
                entry.points = packet.getInput().readShort();
                // The flag maps to a column: true gives 0 and false gives 1.
                if (packet.getInput().readBoolean()) {
                    entry.column = 0;
                } else {
                    entry.column = 1;
                }

                entry.outcome = packet.getInput().readByte();
                entry.winnings = packet.getInput().readInt();
                ResultScreen2.items.addElement(entry);
                ++i;
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("loi plllll historyyyyy");
        }

        ScrollScreen.transitioning = false;
        instance.showScreen(new ResultScreen2(), true, true);
    }

    public static void onBetSheetPacket(Packet packet) {
        try {
            // The balance is zeroed before the read, so a failure on the first field shows 0
            // rather than the previous balance.
            BetScreen.balance = 0L;
            BetScreen.items.removeAllElements();
            BetScreen.balance = packet.getInput().readLong();
            byte count = packet.getInput().readByte();
            int i = 0;

            while(true) {
                if (i >= count) {
                    break;
                }

                BetEntry entry;
                (entry = new BetEntry()).matchId = packet.getInput().readShort();
                entry.leftBallType = packet.getInput().readShort();
                entry.leftOdds = packet.getInput().readShort();
                entry.leftTeam = packet.getInput().readUTF();
                // Each side carries an extra string after its team name that is read and discarded
                // to stay aligned.
                packet.getInput().readUTF();
                entry.rightBallType = packet.getInput().readShort();
                entry.rightOdds = packet.getInput().readShort();
                entry.rightTeam = packet.getInput().readUTF();
                packet.getInput().readUTF();
                entry.stake = packet.getInput().readShort();
                // True selects choice 0 and false selects choice 1, the same mapping as the
                // history column.
                if (packet.getInput().readBoolean()) {
                    entry.betChoice = 0;
                } else {
                    entry.betChoice = 1;
                }

                BetScreen.items.addElement(entry);
                ++i;
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("loi plllll");
        }

        ScrollScreen.transitioning = false;
        instance.showScreen(new BetScreen(), true, true);
    }


}
