/*
 * Exercises the betting screens reached from a ScoreboardScreen, opening each one by pushing its
 * server reply without waiting for a request. The helpers write packets in the app's read order:
 * match for the rows of bet round packet 34, and results for a bet results page of packet 38. The
 * tests then check the decoded rows in each screen's static list. Keys drive the choices, and the
 * packets the app sends back are read in the same field order to check them. Several lists leave
 * by sending request 37, which rowsAndBack checks.
 */
package unnamed;

import static main.AppDriver.*;
import static org.junit.Assert.*;

import java.io.DataInputStream;

import org.junit.Before;
import org.junit.Test;

import main.AppDriver;
import main.ScreenManager;

/**
 * The betting features from the hub: place bets and their rule messages, bet results by round and one
 * round's bets, top of round, top of season, top fans and changing the avatar.
 */
public class BettingTest {
   @Before
   public void showHub() throws Exception {
      AppDriver.start();
      show(new ScoreboardScreen());
   }

   /** A match row of packet 34. */
   private static void match(Reply round, int id, int leftBall, int leftOdds, String left, int rightBall, int rightOdds, String right, int stake, boolean home) throws Exception {
      // Each row holds the id, then for each side its ball, odds, name and an empty UTF, then the
      // stake and the home flag. A home flag of true becomes betChoice 0 and false becomes 1, as
      // the tests pass to assertMatch.
      round.writeShort(id);
      round.writeShort(leftBall);
      round.writeShort(leftOdds);
      round.writeUTF(left);
      round.writeUTF("");
      round.writeShort(rightBall);
      round.writeShort(rightOdds);
      round.writeUTF(right);
      round.writeUTF("");
      round.writeShort(stake);
      round.writeBoolean(home);
   }

   /**
    * Checks one row of BetScreen.items field by field against the values given to match. It takes
    * the expected betChoice as side, rather than the home flag.
    */
   private static void assertMatch(int row, int id, int leftBall, int leftOdds, String left, int rightBall, int rightOdds, String right, int stake, int side) {
      BetEntry entry = (BetEntry)BetScreen.items.elementAt(row);
      assertEquals(id, entry.matchId);
      assertEquals(leftBall, entry.leftBallType);
      assertEquals(leftOdds, entry.leftOdds);
      assertEquals(left, entry.leftTeam);
      assertEquals(rightBall, entry.rightBallType);
      assertEquals(rightOdds, entry.rightOdds);
      assertEquals(right, entry.rightTeam);
      assertEquals(stake, entry.stake);
      assertEquals(side, entry.betChoice);
   }

   @Test
   public void placingBetsSendsEachSideAndStake() throws Exception {
      Reply round = reply(34);
      // Packet 34 opens with a long balance and a match count byte before the rows.
      round.writeLong(100);
      round.writeByte(2);
      match(round, 11, 3, 150, "Hà Nội", 7, 80, "Hải Phòng", 0, true);
      match(round, 12, 5, 120, "Thanh Hóa", 9, 95, "Nam Định", 0, false);
      round.send();
      waitForScreen(BetScreen.class);
      assertEquals(100, BetScreen.balance);
      assertMatch(0, 11, 3, 150, "Hà Nội", 7, 80, "Hải Phòng", 0, 0);
      assertMatch(1, 12, 5, 120, "Thanh Hóa", 9, 95, "Nam Định", 0, 1);
      // A round with no stakes yet is open, so the right soft key offers sending.
      assertEquals("Gửi", screen().rightSoftKey.label);
      // RIGHT moves the first row off its home-flag side and 60 is typed as its stake. On the
      // second row LEFT does the opposite with 40, so the stakes add to 100.
      key(RIGHT);
      type("60");
      key(DOWN);
      key(LEFT);
      type("40");
      key(RIGHT_SOFT);
      // Packet 28 holds the match count, then for each match its id as a short, the chosen side as
      // a boolean with true for home, and the stake as a byte. available 0 proves nothing follows
      // the last stake.
      DataInputStream sent = request(28);
      assertEquals(2, sent.readByte());
      assertEquals(11, sent.readShort());
      assertFalse("away", sent.readBoolean());
      assertEquals(60, sent.readByte());
      assertEquals(12, sent.readShort());
      assertTrue("home", sent.readBoolean());
      assertEquals(40, sent.readByte());
      assertEquals(0, sent.available());
      Reply accepted = reply(28);
      // A result code of 0 means accepted and also sets NetworkHandler.betPlaced.
      accepted.writeByte(0);
      accepted.send();
      Shown.waitForPopup("Bạn đã đặt cược thành công");
      assertTrue(NetworkHandler.betPlaced);
   }

   @Test
   public void eachRefusedBetShowsItsRule() throws Exception {
      // Result codes 1 to 8 each pick one message, rules[code - 1], so code 1 shows the first and
      // code 8 the last.
      String[] rules = {"Tài khoản không tồn tại", "Bạn không đủ điểm cược. Vui lòng nạp thêm tiền", "Chỉ được đặt từ 1-20 điểm cho mỗi trận", "Tổng số điểm đặt cược phải là 100 điểm", "Chỉ được đặt cược 1 lần cho 1 vòng đấu", "Đã hết thời gian đặt cược", "Phải đặt cược vào tất cả trận", "Đã có lỗi xảy ra. Vui lòng thử lại sau"};
      Reply round = reply(34);
      round.writeLong(100);
      round.writeByte(1);
      match(round, 11, 3, 150, "Hà Nội", 7, 80, "Hải Phòng", 0, true);
      round.send();
      waitForScreen(BetScreen.class);
      for (int code = 1; code <= rules.length; ++code) {
         // Each pass sends packet 28 again from the same open round; FIRE closes the popup so the
         // next right soft key can send.
         key(RIGHT_SOFT);
         request(28);
         Reply refused = reply(28);
         refused.writeByte(code);
         refused.send();
         Shown.waitForPopup(rules[code - 1]);
         key(FIRE);
      }
   }

   @Test
   public void aRoundAlreadyBetIsReadOnly() throws Exception {
      Reply round = reply(34);
      round.writeLong(100);
      round.writeByte(1);
      // A stake of 20 on the row marks the round as already bet: the right soft key is absent and
      // LEFT no longer changes the side.
      match(round, 21, 2, 110, "Hà Nội", 4, 90, "Hải Phòng", 20, false);
      round.send();
      waitForScreen(BetScreen.class);
      assertMatch(0, 21, 2, 110, "Hà Nội", 4, 90, "Hải Phòng", 20, 1);
      assertNull("no Gửi key", screen().rightSoftKey);
      key(LEFT);
      assertEquals("the side stays", 1, ((BetEntry)BetScreen.items.elementAt(0)).betChoice);
      // RIGHT_SOFT has no key here, so only LEFT_SOFT acts, leaving through request 37.
      key(RIGHT_SOFT);
      key(LEFT_SOFT);
      request(37);
   }

   private static void results(int round, int rounds, int rowsOnServer, int[][] rows) throws Exception {
      // Writes a page of packet 38: the round, the round count, the number of rows the server
      // holds and the rows in this page, then for each row its week, points, score for, score
      // against and rank. It waits for a BetResultScreen other than the one shown before, because
      // by class alone the wait would pass at once when a results screen is already up.
      final ScrollScreen before = screen();
      Reply page = reply(38);
      page.writeByte(round);
      page.writeByte(rounds);
      page.writeByte(rowsOnServer);
      page.writeByte(rows.length);
      for (int i = 0; i < rows.length; ++i) {
         page.writeShort(rows[i][0]);
         page.writeLong(rows[i][1]);
         page.writeByte(rows[i][2]);
         page.writeByte(rows[i][3]);
         page.writeInt(rows[i][4]);
      }
      page.send();
      waitFor("a new results page", new Condition() {
         public boolean holds() {
            return screen() instanceof BetResultScreen && screen() != before;
         }
      });
   }

   /** Moves the results bar one row down and waits for it to settle on its row. */
   private static void down() throws Exception {
      key(DOWN);
      waitFor("the bar on its row", new Condition() {
         public boolean holds() {
            // Rows sit 26 pixels apart starting at 70, so row 1 settles at y 96. Waiting for that
            // stops the next key from arriving before the bar has reached its row.
            return screen().currentY == 70 + 26 * ((BetResultScreen)screen()).selectedRow;
         }
      });
   }

   @Test
   public void betResultsOpenAPlayedRoundsBetsAndComeBack() throws Exception {
      // Both statics are set by hand because static fields keep their values across tests in one
      // JVM; savedIndex 0 starts the page on its first row.
      ScreenManager.isLoading = false;
      BetResultScreen.savedIndex = 0;
      // Row 0 is a played round, week 3; row 1 has week 4 and only zeros, the round this test
      // treats as unplayed.
      results(2, 5, 2, new int[][]{{3, 1500000, 2, 1, 4}, {4, 0, 0, 0, 0}});
      assertEquals(2, BetResultScreen.currentRound);
      assertEquals(5, BetResultScreen.roundCount);
      assertEquals(2, BetResultScreen.sessionCount);
      RoundEntry played = (RoundEntry)BetResultScreen.results.elementAt(0);
      assertEquals(3, played.week);
      assertEquals(1500000, played.points);
      assertEquals(2, played.scoreFor);
      assertEquals(1, played.scoreAgainst);
      assertEquals(4, played.rank);
      assertEquals(4, ((RoundEntry)BetResultScreen.results.elementAt(1)).week);
      key(LEFT_SOFT);
      // LEFT_SOFT on the played row asks packet 29 for its week, 3.
      assertEquals("the played round's week", 3, request(29).readShort());
      Reply bets = reply(29);
      bets.writeByte(2);
      // Each bet row holds the id, left ball, left name, left score, right ball, right name, right
      // score, points, home flag, outcome and winnings. The flag becomes column 0 for true and 1
      // for false.
      Object[][] rows = {{11, 3, "Hà Nội", "2", 7, "Hải Phòng", "1", 15, true, 1, 30}, {12, 5, "Thanh Hóa", "0", 9, "Nam Định", "3", 5, false, 2, 0}};
      for (int i = 0; i < rows.length; ++i) {
         bets.writeShort((Integer)rows[i][0]);
         bets.writeShort((Integer)rows[i][1]);
         bets.writeUTF((String)rows[i][2]);
         bets.writeUTF((String)rows[i][3]);
         bets.writeShort((Integer)rows[i][4]);
         bets.writeUTF((String)rows[i][5]);
         bets.writeUTF((String)rows[i][6]);
         bets.writeShort((Integer)rows[i][7]);
         bets.writeBoolean((Boolean)rows[i][8]);
         bets.writeByte((Integer)rows[i][9]);
         bets.writeInt((Integer)rows[i][10]);
      }
      bets.send();
      waitForScreen(ResultScreen2.class);
      for (int i = 0; i < rows.length; ++i) {
         BetEntry bet = (BetEntry)ResultScreen2.items.elementAt(i);
         assertEquals(rows[i][0], bet.matchId);
         assertEquals(rows[i][2], bet.leftName);
         assertEquals(rows[i][3], bet.leftScore);
         assertEquals(rows[i][5], bet.rightName);
         assertEquals(rows[i][6], bet.rightScore);
         assertEquals(rows[i][7], bet.points);
         assertEquals("side", i, bet.column);
         assertEquals(rows[i][9], bet.outcome);
         assertEquals(rows[i][10], bet.winnings);
      }
      // RIGHT_SOFT returns to the results list. The unplayed row then opens nothing, shown by no
      // transition pending, and RIGHT_SOFT leaves with request 37.
      key(RIGHT_SOFT);
      waitForScreen(BetResultScreen.class);
      down();
      assertEquals(1, ((BetResultScreen)screen()).selectedRow);
      key(LEFT_SOFT);
      assertFalse("an unplayed round sends nothing", ScrollScreen.transitioning);
      key(RIGHT_SOFT);
      request(37);
   }

   @Test
   public void pagingPastTheLastRowAsksForTheNextRoundOnlyWhenTheServerHasMore() throws Exception {
      // Both results calls show the same two rows; only the count of rows on the server differs, 2
      // then 4.
      int[][] rows = {{3, 900, 1, 0, 2}, {4, 700, 0, 2, 6}};
      ScreenManager.isLoading = false;
      BetResultScreen.savedIndex = 0;
      results(2, 5, 2, rows);
      // With 2 of 2 rows here, moving past row 1 wraps the bar to row 0 without a request.
      down();
      down();
      assertEquals("all rows here: the bar wraps", 0, ((BetResultScreen)screen()).selectedRow);
      assertFalse(ScrollScreen.transitioning);
      results(2, 5, 4, rows);
      down();
      // With 4 rows on the server, DOWN past the last row asks for the next round, 2 plus one, so
      // packet 38 carries 3 and currentRound becomes 3. A plain key is used because the screen
      // changes instead of the bar settling.
      key(DOWN);
      assertEquals("the next round", 3, request(38).readByte());
      assertEquals(3, BetResultScreen.currentRound);
   }

   /**
    * Each top list here shows two widgets, and the back key the caller names must send request 37.
    */
   private static void rowsAndBack(int backKey) throws Exception {
      assertEquals(2, screen().widgets.size());
      key(backKey);
      request(37);
   }

   @Test
   public void theTopOfTheRoundListsNameAvatarRankAndPoints() throws Exception {
      Reply top = reply(35);
      top.writeByte(2);
      // Each row holds an int id, the avatar image index, the name, the rank, a long points value
      // and a trailing empty UTF; the id is written but not checked.
      Object[][] rows = {{501, 4, "lan", 1, 2500000L}, {502, 0, "tuan", 2, 900L}};
      for (int i = 0; i < rows.length; ++i) {
         top.writeInt((Integer)rows[i][0]);
         top.writeShort((Integer)rows[i][1]);
         top.writeUTF((String)rows[i][2]);
         top.writeByte((Integer)rows[i][3]);
         top.writeLong((Long)rows[i][4]);
         top.writeUTF("");
      }
      top.send();
      waitForScreen(RankingScreen.class);
      for (int i = 0; i < rows.length; ++i) {
         RoundEntry row = (RoundEntry)RankingScreen.results.elementAt(i);
         assertEquals(rows[i][1], row.imageIndex);
         assertEquals(rows[i][2], row.name);
         assertEquals(rows[i][3], row.rank);
         assertEquals(rows[i][4], row.points);
      }
      rowsAndBack(RIGHT_SOFT);
   }

   @Test
   public void theTopOfTheSeasonListsNameLogoRankAndScore() throws Exception {
      Reply top = reply(27);
      top.writeByte(2);
      // Season rows end with the score as text, stored as written, and have no trailing string;
      // this list's back key is the left one.
      Object[][] rows = {{601, 6, "hoa", 1, "12.500"}, {602, 0, "long", 2, "9.800"}};
      for (int i = 0; i < rows.length; ++i) {
         top.writeInt((Integer)rows[i][0]);
         top.writeShort((Integer)rows[i][1]);
         top.writeUTF((String)rows[i][2]);
         top.writeByte((Integer)rows[i][3]);
         top.writeUTF((String)rows[i][4]);
      }
      top.send();
      waitForScreen(RankingScreen2.class);
      for (int i = 0; i < rows.length; ++i) {
         RankEntry row = (RankEntry)RankingScreen2.rankings.elementAt(i);
         assertEquals(rows[i][0], row.id);
         assertEquals(rows[i][1], row.logoId);
         assertEquals(rows[i][2], row.name);
         assertEquals(rows[i][3], row.rank);
         assertEquals(rows[i][4], row.score);
      }
      rowsAndBack(LEFT_SOFT);
   }

   @Test
   public void aRoundOfElevenBetsOpens() throws Exception {
      // Eleven rows with ids 100 to 110 all reach ResultScreen2.items, so the list is not capped
      // below eleven.
      Reply bets = reply(29);
      bets.writeByte(11);
      for (int i = 0; i < 11; ++i) {
         bets.writeShort(100 + i);
         bets.writeShort(3);
         bets.writeUTF("Hà Nội");
         bets.writeUTF("1");
         bets.writeShort(7);
         bets.writeUTF("Hải Phòng");
         bets.writeUTF("0");
         bets.writeShort(9);
         bets.writeBoolean(true);
         bets.writeByte(1);
         bets.writeInt(18);
      }
      bets.send();
      waitForScreen(ResultScreen2.class);
      assertEquals(11, ResultScreen2.items.size());
   }

   @Test
   public void theTopFansListNameAvatarCountAndRounds() throws Exception {
      Reply top = reply(36);
      top.writeByte(2);
      // Each fan row holds an avatar short, the name, an int count and a byte, stored as iconId,
      // name, count and kind.
      Object[][] rows = {{9, "minh", 34000, 6}, {0, "lan", 1200, 2}};
      for (int i = 0; i < rows.length; ++i) {
         top.writeShort((Integer)rows[i][0]);
         top.writeUTF((String)rows[i][1]);
         top.writeInt((Integer)rows[i][2]);
         top.writeByte((Integer)rows[i][3]);
      }
      top.send();
      waitForScreen(TopScoreScreen.class);
      for (int i = 0; i < rows.length; ++i) {
         ListEntry row = (ListEntry)TopScoreScreen.items.elementAt(i);
         assertEquals(rows[i][0], row.iconId);
         assertEquals(rows[i][1], row.name);
         assertEquals(rows[i][2], row.count);
         assertEquals(rows[i][3], row.kind);
      }
      rowsAndBack(RIGHT_SOFT);
   }

   @Test
   public void changingTheAvatarSendsThePickedOne() throws Exception {
      Reply current = reply(23);
      // Reply 23 gives the current avatar 7 and the picker starts at index 6, one less. RIGHT
      // moves to index 7 and FIRE sends 8, so the id sent is the index plus one.
      current.writeShort(7);
      current.send();
      waitForScreen(AvatarPickScreen.class);
      assertEquals(6, AvatarPickScreen.selectedIndex);
      key(RIGHT);
      key(FIRE);
      DataInputStream sent = request(24);
      assertEquals(8, sent.readShort());
      Reply done = reply(24);
      done.writeBoolean(true);
      done.send();
      Shown.waitForPopup("Bạn đã đổi Avatar thành công");
      // The first FIRE closes the success popup and the second sends packet 24 again, which a
      // false reply turns into the failure popup.
      key(FIRE);
      key(FIRE);
      request(24);
      Reply failed = reply(24);
      failed.writeBoolean(false);
      failed.send();
      Shown.waitForPopup("Bạn chưa đổi được Avatar. Vui lòng thử lại sau");
   }
}
