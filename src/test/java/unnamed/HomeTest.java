/*
 * Presses keys on the home menu and hub and reads each frame the app sends. Any payload is
 * consumed first, so a zero available() shows nothing else was sent. The hub test decodes the
 * player's record field by field. The guide and inbox tests check that their text is stored and
 * wrapped into lines that fit, and that empty text gives a notice on home.
 */
package unnamed;

import static main.AppDriver.*;
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

import main.AppDriver;
import main.GameCanvas;

/**
 * The home menu's requests, the betting hub with its rows, the guide and the inbox.
 */
public class HomeTest {
   @Before
   public void startApp() throws Exception {
      AppDriver.start();
   }

   /**
    * Sets the static selection before showing the screen, so FIRE chooses that row.
    */
   private static void openHomeRow(int row) throws Exception {
      HomeScreen.selectedIndex = row;
      show(new HomeScreen());
      key(FIRE);
   }

   /** The wrapped lines a text page paints, each checked to fit its column. */
   private static String[] lines(ScrollScreen page) throws Exception {
      Field field = page.getClass().getDeclaredField("lines");
      field.setAccessible(true);
      String[] lines = (String[])field.get(page);
      for (int i = 0; i < lines.length; ++i) {
         // Each painted line must fit within the screen width less 40.
         assertTrue(lines[i], Fonts.body.stringWidth(lines[i]) <= GameCanvas.screenWidth - 40);
      }
      return lines;
   }

   private static String joined(String[] lines) {
      StringBuffer text = new StringBuffer();
      for (int i = 0; i < lines.length; ++i) {
         // Joins with single spaces, so it matches the source only if wrapping broke at single
         // spaces.
         text.append(i > 0 ? " " : "").append(lines[i]);
      }
      return text.toString();
   }

   @Test
   public void eachHomeRowSendsItsRequest() throws Exception {
      // Types are listed in home row order. The loop relies on the selection persisting across new
      // screens, so each DOWN reaches the next row.
      int[] types = {7, 37, 42, 45, 39, 51, 50, 49, 21};
      HomeScreen.selectedIndex = 0;
      for (int i = 0; i < types.length; ++i) {
         show(new HomeScreen());
         if (i > 0) {
            key(DOWN);
         }
         key(FIRE);
         DataInputStream sent = request(types[i]);
         if (types[i] == 45) {
            // Only the shop row carries a payload, which is page 1.
            assertEquals("the first page of the shop", 1, sent.readShort());
         }
         assertEquals("request " + types[i], 0, sent.available());
      }
   }

   @Test
   public void theHubShowsMyRecordAndSendsEachRowsRequest() throws Exception {
      openHomeRow(1);
      request(37);
      ScoreboardScreen.selectedIndex = 0;
      Reply record = reply(37);
      // The record is the name, icon, points, value and position, then caption and subtitle, then
      // matches played, won and lost.
      record.writeUTF("minh");
      record.writeShort(5);
      record.writeInt(1234567);
      record.writeInt(890);
      record.writeInt(3);
      record.writeUTF("Nguyễn Văn Minh");
      record.writeUTF("Hà Nội");
      record.writeInt(12);
      record.writeInt(7);
      record.writeInt(4);
      record.send();
      waitForScreen(ScoreboardScreen.class);
      ListEntry me = (ListEntry)ScoreboardScreen.entries.elementAt(0);
      assertEquals("minh", me.name);
      assertEquals(5, me.iconId);
      assertEquals(1234567, me.points);
      assertEquals(890, me.value);
      assertEquals(3, me.position);
      assertEquals("Nguyễn Văn Minh", me.caption);
      assertEquals("Hà Nội", me.subtitle);
      assertEquals(12, me.matchesPlayed);
      assertEquals(7, me.matchesWon);
      assertEquals(4, me.matchesLost);

      // Types are in hub row order; type 38 carries round 1 and type 32 carries page 1.
      int[] types = {34, 38, 35, 27, 36, 32, 23};
      // Reset to 0 so that the results row asks for round 1.
      BetResultScreen.currentRound = 0;
      for (int i = 0; i < types.length; ++i) {
         if (i > 0) {
            show(new ScoreboardScreen());
            key(DOWN);
         }
         key(FIRE);
         DataInputStream sent = request(types[i]);
         if (types[i] == 38) {
            assertEquals("the first round of results", 1, sent.readByte());
         } else if (types[i] == 32) {
            assertEquals("the first page of friends", 1, sent.readShort());
         }
         assertEquals("request " + types[i], 0, sent.available());
      }
      show(new ScoreboardScreen());
      key(RIGHT_SOFT);
      waitForScreen(HomeScreen.class);
   }

   @Test
   public void theGuideAndTheInboxShowTheirTextWrappedAndGoBackHome() throws Exception {
      String[] texts = {"Vào Cá cược, chọn Đặt cược, chọn đội và số điểm cho mỗi trận (1-20, tổng 100) rồi bấm Gửi trước giờ bóng lăn.",
            "Chúc mừng bạn đã lọt vào top 10 vòng 3. Phần thưởng sẽ được cộng vào tài khoản trong tuần này."};
      // Pairs of home row and type: row 5 is the guide with type 51, and row 6 the inbox with type
      // 50.
      int[][] rows = {{5, 51}, {6, 50}};
      Class[] pages = {GuideScreen.class, InboxScreen.class};
      for (int i = 0; i < rows.length; ++i) {
         openHomeRow(rows[i][0]);
         request(rows[i][1]);
         Reply text = reply(rows[i][1]);
         text.writeUTF(texts[i]);
         text.send();
         waitForScreen(pages[i]);
         assertEquals(texts[i], ((BetEntry)(i == 0 ? GuideScreen.items : InboxScreen.messages).elementAt(0)).info);
         String[] lines = lines(screen());
         assertTrue("wrapped", lines.length > 1);
         assertEquals(texts[i], joined(lines));
         key(RIGHT_SOFT);
         waitForScreen(HomeScreen.class);
      }
   }

   @Test
   public void anEmptyGuideOrInboxTextIsANoticeOnTheHomeMenu() throws Exception {
      int[][] rows = {{5, 51}, {6, 50}};
      for (int i = 0; i < rows.length; ++i) {
         openHomeRow(rows[i][0]);
         request(rows[i][1]);
         Reply empty = reply(rows[i][1]);
         empty.writeUTF("");
         empty.send();
         Shown.waitForPopup("Chưa có thông tin");
         assertTrue(screen() instanceof HomeScreen);
         // No page opened and no request is pending.
         assertFalse(ScrollScreen.transitioning);
      }
      assertEquals(0, GuideScreen.items.size());
      assertEquals(0, InboxScreen.messages.size());
   }
}
