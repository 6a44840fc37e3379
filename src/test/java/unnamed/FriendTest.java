/*
 * Drives the friend screens through AppDriver: each test starts on the hub, presses keys, reads
 * the request frames the app sends by type and answers with hand-built replies. The accounts
 * helper encodes one list reply and blocks until a new list screen replaces the current one.
 * assertAccounts then compares the rows that screen parsed with the tuples that were sent, in
 * order.
 */
package unnamed;

import static main.AppDriver.*;
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import main.AppDriver;

/**
 * The friend features from the hub: the friend list and its pages, finding and adding a friend, and
 * removing one.
 */
public class FriendTest {
   /**
    * Tuples follow the order that accounts writes and assertAccounts reads: id, icon id, name,
    * value, caption. TUAN's empty caption checks that an empty string comes through.
    */
   private static final Object[] LAN = {101, 3, "lan", 1200, "Trần Thị Lan"};
   private static final Object[] TUAN = {102, 8, "tuan", 45000, ""};

   @Before
   public void showHub() throws Exception {
      AppDriver.start();
      show(new ScoreboardScreen());
   }

   /** A page of packet 32 or 33 with these accounts, and waits for the screen it opens. */
   private static void accounts(int type, int total, int page, Object[]... rows) throws Exception {
      // Captured before sending, so the wait below can tell a newly opened list from the screen
      // already shown.
      final ScrollScreen before = screen();
      Reply list = reply(type);
      // The header is the total count, the page index, a page size of 5 and the row count, then
      // two ints that no test checks.
      list.writeShort(total);
      list.writeByte(page);
      list.writeShort(5);
      list.writeByte(rows.length);
      list.writeInt(77);
      list.writeInt(1700000000);
      for (int i = 0; i < rows.length; ++i) {
         list.writeInt((Integer)rows[i][0]);
         list.writeShort((Integer)rows[i][1]);
         list.writeUTF((String)rows[i][2]);
         list.writeInt((Integer)rows[i][3]);
         list.writeUTF((String)rows[i][4]);
      }
      list.send();
      waitFor("the list", new Condition() {
         public boolean holds() {
            // Either list screen counts, since type 32 opens the friend list and type 33 opens
            // search results.
            return screen() != before && (screen() instanceof SearchResultScreen || screen() instanceof AccountSearchScreen);
         }
      });
   }

   private static void assertAccounts(Vector shown, Object[]... rows) {
      assertEquals(rows.length, shown.size());
      for (int i = 0; i < rows.length; ++i) {
         ListEntry entry = (ListEntry)shown.elementAt(i);
         assertEquals(rows[i][0], entry.id);
         assertEquals(rows[i][1], entry.iconId);
         assertEquals(rows[i][2], entry.name);
         assertEquals(rows[i][3], entry.value);
         assertEquals(rows[i][4], entry.caption);
      }
   }

   @Test
   public void theFriendListShowsItsPageAndPagesWithinTheCount() throws Exception {
      // 12 accounts at 5 a page make 3 pages, and page 1 is shown.
      accounts(32, 12, 1, LAN, TUAN);
      assertAccounts(SearchResultScreen.items, LAN, TUAN);
      assertEquals(12, SearchResultScreen.total);
      assertEquals(1, SearchResultScreen.pageIndex);
      assertEquals(5, SearchResultScreen.pageSize);
      assertEquals(2, screen().widgets.size());
      // LEFT on page 1 sends nothing, so the only request left to read is RIGHT's request for page
      // 2.
      key(LEFT);
      key(RIGHT);
      assertEquals("page 2, none before page 1", 2, request(32).readShort());
      // Page 3 is the last page: RIGHT sends nothing and LEFT asks for page 2.
      accounts(32, 12, 3, LAN);
      key(RIGHT);
      key(LEFT);
      assertEquals("page 2, none after page 3", 2, request(32).readShort());
      show(new SearchResultScreen());
      key(RIGHT_SOFT);
      request(37);
   }

   @Test
   public void findingAnAccountAndAddingItGivesEachResultsMessage() throws Exception {
      accounts(32, 0, 1);
      key(LEFT_SOFT);
      assertArrayEquals(new String[]{"Tìm bạn", "Xóa khỏi danh sách"}, Shown.menu());
      // Cleared so the typed text makes up the whole name.
      FindFriendScreen.searchName = "";
      key(FIRE);
      waitForScreen(FindFriendScreen.class);
      type("hoa");
      key(FIRE);
      DataInputStream sent = request(33);
      assertEquals("hoa", sent.readUTF());
      // The search request carries the name, then page 1.
      assertEquals(1, sent.readShort());
      Object[] hoa = {205, 12, "hoa", 3000, "Lê Hoa"};
      accounts(33, 1, 1, hoa);
      assertTrue(screen() instanceof AccountSearchScreen);
      assertAccounts(AccountSearchScreen.items, hoa);
      String[] messages = {"Đã thêm bạn thành công", "Không thể thêm chính mình vào danh sách", "Người này đã có trong danh sách"};
      // Each result code from 0 to 2 in reply 30 must show the message at the same index. FIRE
      // closes it before the next round.
      for (int code = 0; code < messages.length; ++code) {
         key(LEFT_SOFT);
         // The add request carries the focused result's id.
         assertEquals(205, request(30).readInt());
         Reply added = reply(30);
         added.writeByte(code);
         added.send();
         Shown.waitForPopup(messages[code]);
         key(FIRE);
      }
   }

   @Test
   public void anEmptyNameOrOneThatMatchesNobodyIsANotice() throws Exception {
      FindFriendScreen.searchName = "";
      show(new FindFriendScreen());
      key(FIRE);
      assertEquals("Vui lòng nhập tên tài khoản", Shown.popup());
      key(FIRE);
      type("zz");
      key(FIRE);
      assertEquals("zz", request(33).readUTF());
      Reply none = reply(33);
      // A zero-row reply must keep the finder on screen with a notice rather than open an empty
      // list.
      none.writeShort(0);
      none.writeByte(1);
      none.writeShort(5);
      none.writeByte(0);
      none.writeInt(77);
      none.writeInt(1700000000);
      none.send();
      Shown.waitForPopup("Tên tài khoản hiện tại không tồn tại");
      assertTrue(screen() instanceof FindFriendScreen);
   }

   /**
    * Opens the list menu, picks its second item and expects the confirmation.
    */
   private static void askToRemove() throws Exception {
      key(LEFT_SOFT);
      key(DOWN);
      key(FIRE);
      assertEquals("Bạn chắc muốn xóa người này khỏi danh sách bạn bè không ?", Shown.popup());
   }

   @Test
   public void removingTheFocusedFriendReloadsTheList() throws Exception {
      accounts(32, 2, 1, LAN, TUAN);
      // Focus moves to TUAN, so the removal request must carry 102.
      key(DOWN);
      askToRemove();
      key(LEFT_SOFT);
      assertEquals(102, request(31).readInt());
      Reply removed = reply(31);
      removed.writeBoolean(true);
      removed.send();
      Shown.waitForPopup("Đã xóa");
      assertEquals("the app reloads page 1", 1, request(32).readShort());
      accounts(32, 1, 1, LAN);
      assertAccounts(SearchResultScreen.items, LAN);
   }

   @Test
   public void decliningTheRemovalClosesTheDialogAndSendsNothing() throws Exception {
      accounts(32, 2, 1, LAN, TUAN);
      askToRemove();
      // Declining closes the dialog without sending type 31. The second right soft leaves for the
      // hub.
      key(RIGHT_SOFT);
      assertNull(Shown.popup());
      assertEquals(2, SearchResultScreen.items.size());
      key(RIGHT_SOFT);
      request(37);
   }
}
