/*
 * Covers the daily gift flow, using type 42 for the daily check, type 41 for a box, type 40 for
 * the summary and type 43 for articles. The @Before hook preloads four images and clears the gift
 * lock, so every grid can be opened. The gift and summary helpers build replies, and summary also
 * supplies the values compared afterwards. The field helper reads private screen state by
 * reflection, and the tests assert on the static fields that the app fills.
 */
package unnamed;

import static main.AppDriver.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

import main.AppDriver;
import main.ScreenManager;

/**
 * The daily gift features: the gift grid, the reward, the summary with its tabs, the gift menu and its
 * articles.
 */
public class GiftTest {
   @Before
   public void showHome() throws Exception {
      AppDriver.start();
      // The list is static, so it is emptied first; otherwise images from earlier tests would
      // remain.
      ScreenManager.downloadedItems.removeAllElements();
      for (int i = 0; i < 4; ++i) {
         GameEntry image = new GameEntry();
         image.imageData = png();
         image.imageLength = image.imageData.length;
         ScreenManager.downloadedItems.addElement(image);
      }
      // Clears the lock that a taken gift sets, so the grid accepts keys again.
      GiftGridScreen.giftShown = false;
      HomeScreen.selectedIndex = 2;
      show(new HomeScreen());
   }

   /**
    * getDeclaredField only looks at the owner's own class, not at its superclasses.
    */
   private static Object field(Object owner, String name) throws Exception {
      Field field = owner.getClass().getDeclaredField(name);
      field.setAccessible(true);
      return field.get(owner);
   }

   private static void openGrid() throws Exception {
      key(FIRE);
      request(42);
      Reply due = reply(42);
      // false means today's gift is not taken yet, so the grid opens.
      due.writeBoolean(false);
      due.send();
      waitForScreen(GiftGridScreen.class);
   }

   /** The box's gift: its type, level and value, then points, the days collected and a flag. */
   private static void gift(int type, int level, int value) throws Exception {
      Reply gift = reply(41);
      // false means the box's contents follow. A bare true ends the reply, as in the locked-grid
      // test.
      gift.writeBoolean(false);
      gift.writeByte(type);
      gift.writeByte(level);
      gift.writeByte(value);
      gift.writeShort(120);
      // The count 4 is followed by exactly four flag bytes.
      gift.writeByte(4);
      gift.write(new byte[]{1, 0, 1, 1});
      gift.writeBoolean(true);
      gift.send();
   }

   private static RewardInfo summary() {
      RewardInfo info = new RewardInfo();
      info.ids = new byte[]{5, 6, 7};
      info.labels = new String[]{"Thể lệ", "Giải thưởng", "Danh sách trúng"};
      info.descriptions = new String[]{"Ngày đã nhận", "Chuỗi ngày", "Tổng điểm"};
      info.collected = new byte[]{1, 1, 0, 0};
      return info;
   }

   @Test
   public void theDailyGiftShowsTheRewardThenTheSummary() throws Exception {
      openGrid();
      key(FIRE);
      request(41);
      // Type 0 with level 2 and value 35 sets the score to 35. The first grid entry gets image
      // index 2 and amount 35.
      gift(0, 2, 35);
      waitForScreen(ResultScreen.class);
      assertEquals(35, ResultScreen.score);
      assertEquals(0, ResultScreen.resultType);
      RewardEntry found = (RewardEntry)GiftGridScreen.giftList.elementAt(0);
      assertEquals(0, found.type);
      assertEquals(2, found.imageIndex);
      assertEquals(35, found.amount);
      // After the reward, the app sends type 42 again on its own, and transitioning marks that
      // request as pending.
      waitFor("the app's own check", new Condition() {
         public boolean holds() {
            return ScrollScreen.transitioning;
         }
      });
      assertFalse(GiftGridScreen.giftShown);
      request(42);
      Reply taken = reply(42);
      // true now reports the gift as taken, and the app follows up by asking for the summary.
      taken.writeBoolean(true);
      taken.send();
      request(40);
      RewardInfo sent = summary();
      Reply summary = reply(40);
      // The reply is the tab count, then each tab's id, label and description, then the day flags,
      // the count of 9 and 155 points.
      summary.writeByte(3);
      for (int i = 0; i < 3; ++i) {
         summary.writeByte(sent.ids[i]);
         summary.writeUTF(sent.labels[i]);
         summary.writeUTF(sent.descriptions[i]);
      }
      summary.writeByte(4);
      summary.write(sent.collected);
      summary.writeShort(9);
      summary.writeShort(155);
      summary.send();
      waitForScreen(RewardScreen.class);
      RewardInfo info = (RewardInfo)MainMenuScreen.rewardList.elementAt(0);
      assertArrayEquals(sent.ids, info.ids);
      assertArrayEquals(sent.labels, info.labels);
      assertArrayEquals(sent.descriptions, info.descriptions);
      assertArrayEquals(sent.collected, info.collected);
      assertEquals(9, info.count);
      assertEquals(155, info.points);
   }

   @Test
   public void aBallOrAShirtKeepsThePreviousScore() throws Exception {
      // No grid is open, yet the reply still opens the result screen.
      gift(0, 0, 12);
      waitForScreen(ResultScreen.class);
      // Types 1 and 2 change only resultType, so the score stays 12. The grid entry still takes
      // each new level, ending at 3.
      gift(1, 0, 40);
      waitFor("a ball", new Condition() {
         public boolean holds() {
            return ResultScreen.resultType == 1;
         }
      });
      gift(2, 3, 50);
      waitFor("a shirt", new Condition() {
         public boolean holds() {
            return ResultScreen.resultType == 2;
         }
      });
      assertEquals(12, ResultScreen.score);
      assertEquals(3, ((RewardEntry)GiftGridScreen.giftList.elementAt(0)).imageIndex);
   }

   @Test
   public void fewerThanFourImagesLeaveThePicturesBlank() throws Exception {
      // Leaves one image, then none; the reward screen must still open each time.
      ScreenManager.downloadedItems.setSize(1);
      show(new RewardScreen());
      waitForScreen(RewardScreen.class);
      ScreenManager.downloadedItems.removeAllElements();
      gift(0, 0, 12);
      waitForScreen(ResultScreen.class);
      show(new RewardScreen());
      waitForScreen(RewardScreen.class);
   }

   @Test
   public void aGiftAlreadyTakenOpensNothingAndLocksTheGrid() throws Exception {
      openGrid();
      key(FIRE);
      request(41);
      Reply claimed = reply(41);
      // A bare true locks the grid, keeps it shown and records no gift.
      claimed.writeBoolean(true);
      claimed.send();
      waitFor("the lock", new Condition() {
         public boolean holds() {
            return GiftGridScreen.giftShown;
         }
      });
      assertTrue(screen() instanceof GiftGridScreen);
      assertEquals(0, GiftGridScreen.giftList.size());
   }

   @Test
   public void theSummaryTabsLeadToTheMenuAndItsArticles() throws Exception {
      MainMenuScreen.entries.removeAllElements();
      MainMenuScreen.entries.addElement(summary());
      show(new RewardScreen());
      // Tabs wrap around: right goes from 0 to 1, two lefts go 1 to 0 to 2, and right from 2
      // returns to 0.
      key(RIGHT);
      assertEquals(1, field(screen(), "tab"));
      key(LEFT);
      key(LEFT);
      assertEquals(2, field(screen(), "tab"));
      key(RIGHT);
      assertEquals(0, field(screen(), "tab"));
      key(RIGHT_SOFT);
      waitForScreen(MainMenuScreen.class);
      assertArrayEquals(summary().labels, (String[])field(screen(), "labels"));
      // DOWN focuses the second label, so the request carries its id, 6.
      key(DOWN);
      key(LEFT_SOFT);
      assertEquals(6, request(43).readByte());
      Reply article = reply(43);
      article.writeUTF("Giải thưởng tháng");
      article.writeUTF("Một chiếc áo đấu cho người nhận đủ 30 ngày");
      article.send();
      waitForScreen(GameListener.class);
      assertEquals("Giải thưởng tháng", screen().title);
      assertEquals("Một chiếc áo đấu cho người nhận đủ 30 ngày", ((RecordEntry)GameListener.items.elementAt(0)).content);
      // Each right soft steps back one screen: from the article to the menu, then to home.
      key(RIGHT_SOFT);
      waitForScreen(MainMenuScreen.class);
      key(RIGHT_SOFT);
      waitForScreen(HomeScreen.class);
   }

   @Test
   public void anArticleWithoutContentOrAMenuWithoutRowsHasNoInformation() throws Exception {
      MainMenuScreen.entries.removeAllElements();
      MainMenuScreen.entries.addElement(summary());
      show(new MainMenuScreen());
      key(FIRE);
      assertEquals(5, request(43).readByte());
      Reply article = reply(43);
      article.writeUTF("Thể lệ");
      // An empty body shows the notice on the menu instead of opening an article.
      article.writeUTF("");
      article.send();
      Shown.waitForPopup("Chưa có thông tin");
      assertTrue(screen() instanceof MainMenuScreen);
      key(FIRE);
      MainMenuScreen.entries.removeAllElements();
      show(new MainMenuScreen());
      key(LEFT_SOFT);
      key(FIRE);
      // With no rows there is nothing to request, so the wait flag stays off.
      assertFalse("nothing is requested", ScrollScreen.transitioning);
   }
}
