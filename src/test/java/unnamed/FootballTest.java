/*
 * Tests the football screens reached from home and from the standings. Each test either pushes the
 * reply that opens a screen, or builds a screen's static list by hand under the canvas lock and
 * shows it. It then presses keys, checks the request the app sends, and checks how the next reply
 * is decoded. Requests are read field by field and checked with available() for trailing bytes.
 * Replies are written in the app's read order, so the helpers record each packet layout. Every
 * test starts with AppDriver.start, and each helper that fills a static list clears it first.
 */
package unnamed;

import static main.AppDriver.*;
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

import main.AppDriver;
import main.GameCanvas;
import main.ScreenManager;

/**
 * The football features: standings, a team's players and a player's profile, the statistics tables,
 * fixtures by round, a match's detail and events, and a team's match list.
 */
public class FootballTest {
   @Before
   public void startApp() throws Exception {
      AppDriver.start();
   }

   /**
    * A standings row holds an int id, a rank byte and the name, then points, played, won, drawn,
    * lost and goal difference as shorts; the second team's -5 shows a negative difference is kept.
    */
   private static void team(Reply r, int id, int rank, String name, int points, int played, int won, int drawn, int lost, int goalDiff) throws IOException {
      r.writeInt(id);
      r.writeByte(rank);
      r.writeUTF(name);
      r.writeShort(points);
      r.writeShort(played);
      r.writeShort(won);
      r.writeShort(drawn);
      r.writeShort(lost);
      r.writeShort(goalDiff);
   }

   /** The standings with teams 101.. named "Đội 1".., the last one selected. */
   private static void standings(int teams) throws Exception {
      // The static rows are filled while holding the canvas monitor, so code synchronized on the
      // same canvas never sees a half-built list. The screen is shown before the lock is released.
      synchronized (GameCanvas.getInstance()) {
         RankingScreen3.rows.removeAllElements();
         for (int i = 0; i < teams; ++i) {
            TeamRow row = new TeamRow();
            row.id = 101 + i;
            row.rank = i + 1;
            row.name = "Đội " + (i + 1);
            RankingScreen3.rows.addElement(row);
         }
         // The last team is selected, so with two teams the menu acts on id 102; with none the
         // index stays 0 instead of -1.
         RankingScreen3.lastSelectedIndex = Math.max(0, teams - 1);
         show(new RankingScreen3());
      }
   }

   /** Opens the standings menu and runs its item at index (0 players, 1 matches, 2 stats, 3 fixtures). */
   private static void menu(int index) throws Exception {
      key(FIRE);
      // The menu items are checked every time, so a change to their text or order fails before the
      // DOWN count is used.
      assertArrayEquals(new String[]{"Cầu thủ", "Trận đấu", "Thống kê", "Lịch thi đấu"}, Shown.menu());
      for (int i = 0; i < index; ++i) {
         key(DOWN);
      }
      key(FIRE);
   }

   /**
    * Packets 9 to 12 share one layout: a row count of 1, then the rank, player name, team name and
    * count.
    */
   private static void category(int type, String name, String team, int rank, int count) throws IOException {
      Reply r = reply(type);
      r.writeByte(1);
      r.writeByte(rank);
      r.writeUTF(name);
      r.writeUTF(team);
      r.writeShort(count);
      r.send();
   }

   private static void teamStats() throws IOException {
      // Packet 8 with one row: id 101, rank 1 and the name, then points 31, goals for 28, goals
      // against 16, yellow cards 22 and red cards 3, as the statistics test reads them back.
      Reply r = reply(8);
      r.writeByte(1);
      r.writeInt(101);
      r.writeByte(1);
      r.writeUTF("Hà Nội");
      r.writeShort(31);
      r.writeShort(28);
      r.writeShort(16);
      r.writeShort(22);
      r.writeShort(3);
      r.send();
   }

   /** A match as the fixtures, the match list and the detail show it. */
   private static BetEntry match(int id) {
      BetEntry m = new BetEntry();
      m.matchId = id;
      m.round = 2;
      // assertFixture checks the ball and text fields and the detail test checks the home and away
      // ones, so both sets are filled with the same values.
      m.ballLeft = m.homeBall = 3;
      m.ballRight = m.awayBall = 8;
      m.textLeft = m.homeTeam = "Hà Nội";
      m.textRight = m.awayTeam = "Hải Phòng";
      m.homeLabel = m.awayLabel = m.day = m.month = m.detail = "";
      return m;
   }

   /**
    * A fixture row holds an int id and a round byte, then for each side a logo short, name and
    * score byte; scores of -1 come back as -1.
    */
   private static void fixture(Reply r, int id, int round, int homeLogo, String home, int homeScore, int awayLogo, String away, int awayScore) throws IOException {
      r.writeInt(id);
      r.writeByte(round);
      r.writeShort(homeLogo);
      r.writeUTF(home);
      r.writeByte(homeScore);
      r.writeShort(awayLogo);
      r.writeUTF(away);
      r.writeByte(awayScore);
   }

   private static void assertFixture(BetEntry e, int id, int round, int homeLogo, String home, int homeScore, int awayLogo, String away, int awayScore) {
      // The numbers and the names are compared in separate arrays, so a failure shows which group
      // differs.
      assertArrayEquals(new int[]{id, round, homeLogo, homeScore, awayLogo, awayScore}, new int[]{e.matchId, e.round, e.ballLeft, e.scoreLeft, e.ballRight, e.scoreRight});
      assertArrayEquals(new String[]{home, away}, new String[]{e.textLeft, e.textRight});
   }

   /** A fixtures reply (15 or 18) of rounds rounds with two matches in round round. */
   private static void fixtures(int type, int rounds, int round) throws IOException {
      Reply r = reply(type);
      // The round count comes first and becomes ScreenManager.roundCount, then a row count of 2
      // and two rows, both in the given round.
      r.writeByte(rounds);
      r.writeByte(2);
      fixture(r, 501, round, 3, "Hà Nội", 2, 8, "Hải Phòng", 1);
      fixture(r, 502, round, 5, "SLNA", -1, 11, "Bình Định", -1);
      r.send();
   }

   /** The detail reply 17: the echoed source, then match id's detail with the bettors on each side. */
   private static void detail(int source, int id, int homeBettors, int awayBettors) throws IOException {
      Reply d = reply(17);
      d.writeByte(source);
      d.writeInt(id);
      // After the source and id come a byte, the time, the round number, the ground and the date,
      // then for each side its logo, name, score, bettor count and event label.
      d.writeByte(2);
      d.writeUTF("19:00");
      d.writeShort(5);
      d.writeUTF("Sân Hàng Đẫy");
      d.writeUTF("12/03/2023");
      d.writeShort(3);
      d.writeUTF("Hà Nội");
      d.writeByte(2);
      d.writeInt(homeBettors);
      d.writeUTF("Văn Quyết 23'");
      d.writeShort(8);
      d.writeUTF("Hải Phòng");
      d.writeByte(1);
      d.writeInt(awayBettors);
      d.writeUTF("Mpande 60'");
      d.send();
   }

   private static void waitForNewScreen(final ScrollScreen old) throws Exception {
      // Waits on identity, not class, so it also works when the next screen has the same class as
      // the old one, as when fixtures move to another round.
      waitFor("the next screen", new Condition() {
         public boolean holds() {
            return screen() != old;
         }
      });
   }

   @Test
   public void theStandingsOpenFromHomeWithEachTeamsRecord() throws Exception {
      // Item 0 of home opens the standings with an empty request 7, and LEFT_SOFT goes back home.
      HomeScreen.selectedIndex = 0;
      show(new HomeScreen());
      key(FIRE);
      assertEquals(0, request(7).available());
      Reply table = reply(7);
      table.writeByte(2);
      team(table, 101, 1, "Hà Nội", 31, 14, 9, 4, 1, 12);
      team(table, 102, 2, "Hải Phòng", 26, 13, 8, 2, 3, -5);
      table.send();
      waitForScreen(RankingScreen3.class);
      TeamRow first = (TeamRow)RankingScreen3.rows.elementAt(0), second = (TeamRow)RankingScreen3.rows.elementAt(1);
      assertEquals("Hà Nội", first.name);
      assertArrayEquals(new int[]{101, 1, 31, 14, 9, 4, 1, 12}, new int[]{first.id, first.rank, first.points, first.played, first.won, first.drawn, first.lost, first.goalDiff});
      assertEquals("Hải Phòng", second.name);
      assertArrayEquals(new int[]{102, 2, 26, 13, 8, 2, 3, -5}, new int[]{second.id, second.rank, second.points, second.played, second.won, second.drawn, second.lost, second.goalDiff});
      key(LEFT_SOFT);
      waitForScreen(HomeScreen.class);
   }

   @Test
   public void aTeamsPlayersLeadToAPlayersProfileAndBack() throws Exception {
      standings(2);
      menu(0);
      // With two teams the selected one is the last, so request 13 carries 102 and nothing more.
      DataInputStream asked = request(13);
      assertEquals(102, asked.readInt());
      assertEquals(0, asked.available());
      Reply list = reply(13);
      // Each player row holds an int id, a shirt number short, the name and the team, then four
      // shorts stored as stat2 to stat5.
      list.writeByte(2);
      list.writeInt(7001);
      list.writeShort(9);
      list.writeUTF("Văn Quyết");
      list.writeUTF("Hải Phòng");
      list.writeShort(14);
      list.writeShort(6);
      list.writeShort(3);
      list.writeShort(1);
      list.writeInt(7002);
      list.writeShort(23);
      list.writeUTF("Hoàng Đức");
      list.writeUTF("Hải Phòng");
      list.writeShort(12);
      list.writeShort(2);
      list.writeShort(4);
      list.writeShort(0);
      list.send();
      waitForScreen(PlayerListScreen.class);
      PlayerRow first = (PlayerRow)PlayerListScreen.players.elementAt(0), second = (PlayerRow)PlayerListScreen.players.elementAt(1);
      assertArrayEquals(new String[]{"Văn Quyết", "Hải Phòng", "Hoàng Đức"}, new String[]{first.name, first.team, second.name});
      assertArrayEquals(new int[]{7001, 9, 14, 6, 3, 1}, new int[]{first.id, first.number, first.stat2, first.stat3, first.stat4, first.stat5});
      assertArrayEquals(new int[]{7002, 23, 12, 2, 4, 0}, new int[]{second.id, second.number, second.stat2, second.stat3, second.stat4, second.stat5});
      // DOWN picks the second player, so request 14 carries 7002.
      key(DOWN);
      key(FIRE);
      asked = request(14);
      assertEquals(7002, asked.readInt());
      assertEquals(0, asked.available());
      Reply profile = reply(14);
      // The profile is stored in reply order. The first short goes to nationalityImage, the
      // strings and the second short go to the fields listed in the asserts below, and the last
      // four shorts go to stat2 to stat5.
      profile.writeShort(7);
      profile.writeUTF("Hải Phòng");
      profile.writeUTF("Đỗ Hùng Dũng");
      profile.writeShort(88);
      profile.writeUTF("08/09/1993");
      profile.writeUTF("Việt Nam");
      profile.writeUTF("65");
      profile.writeUTF("1.70");
      profile.writeUTF("Tiền vệ");
      profile.writeShort(20);
      profile.writeShort(5);
      profile.writeShort(6);
      profile.writeShort(2);
      profile.send();
      waitForScreen(TeamInfoScreen.class);
      PlayerRow p = (PlayerRow)TeamInfoScreen.players.elementAt(0);
      assertArrayEquals(new String[]{"Hải Phòng", "Đỗ Hùng Dũng", "08/09/1993", "Việt Nam", "65", "1.70", "Tiền vệ"},
            new String[]{p.name, p.position, p.birthDate, p.nationality, p.weight, p.height, p.stat1});
      assertArrayEquals(new int[]{7, 88, 20, 5, 6, 2}, new int[]{p.nationalityImage, p.number, p.stat2, p.stat3, p.stat4, p.stat5});
      // Back returns to the same list with row 1 still chosen.
      key(RIGHT_SOFT);
      waitForScreen(PlayerListScreen.class);
      assertEquals("the chosen row is kept", 1, ((PlayerListScreen)screen()).selectedIndex);
   }

   @Test
   public void theStatisticsTablesCycleAndGoBackToTheStandings() throws Exception {
      standings(2);
      menu(2);
      assertEquals(0, request(8).available());
      teamStats();
      waitForScreen(TeamListScreen.class);
      TeamRow t = (TeamRow)TeamListScreen.rows.elementAt(0);
      assertEquals("Hà Nội", t.name);
      assertArrayEquals(new int[]{101, 1, 31, 28, 16, 22, 3}, new int[]{t.id, t.rank, t.points, t.goalsFor, t.goalsAgainst, t.yellowCards, t.redCards});
      // LEFT_SOFT cycles the tables in packet order, 8, 9, 10, 11, 12 and back to 8, each asked
      // for with an empty request.
      key(LEFT_SOFT);
      assertEquals(0, request(9).available());
      category(9, "Văn Quyết", "Hà Nội", 1, 12);
      waitForScreen(SortedListScreen.class);
      PlayerRow p = (PlayerRow)SortedListScreen.items.elementAt(0);
      assertArrayEquals(new String[]{"Văn Quyết", "Hà Nội"}, new String[]{p.name, p.team});
      assertArrayEquals(new int[]{1, 12}, new int[]{p.rank, p.count});
      key(LEFT_SOFT);
      assertEquals(0, request(10).available());
      category(10, "Hoàng Đức", "Viettel", 2, 7);
      waitForScreen(FilteredListScreen.class);
      assertEquals("Hoàng Đức", ((PlayerRow)FilteredListScreen.items.elementAt(0)).name);
      key(LEFT_SOFT);
      assertEquals(0, request(11).available());
      category(11, "Hùng Dũng", "Hà Nội", 3, 5);
      waitForScreen(RankingScreen4.class);
      assertEquals("Hùng Dũng", ((PlayerRow)RankingScreen4.rows.elementAt(0)).name);
      key(LEFT_SOFT);
      assertEquals(0, request(12).available());
      category(12, "Quế Hải", "Bình Dương", 4, 2);
      waitForScreen(ExtraListScreen.class);
      assertEquals("Quế Hải", ((PlayerRow)ExtraListScreen.items.elementAt(0)).name);
      key(LEFT_SOFT);
      assertEquals(0, request(8).available());
      teamStats();
      waitForScreen(TeamListScreen.class);
      // RIGHT_SOFT leaves any table for the standings.
      key(RIGHT_SOFT);
      waitForScreen(RankingScreen3.class);
   }

   @Test
   public void eachStatisticsTableGoesBackToTheStandings() throws Exception {
      // Each table is shown without data to check that its back key alone returns to the
      // standings.
      ScrollScreen[] tables = {new TeamListScreen(), new SortedListScreen(), new FilteredListScreen(), new RankingScreen4(), new ExtraListScreen()};
      for (int i = 0; i < tables.length; ++i) {
         show(tables[i]);
         key(RIGHT_SOFT);
         waitForScreen(RankingScreen3.class);
      }
   }

   @Test
   public void fixturesShowARoundAndLeftAndRightChangeItWithinTheSeason() throws Exception {
      standings(2);
      menu(3);
      // Fixtures first come as reply 18; paging with LEFT and RIGHT asks with request 15.
      assertEquals(0, request(18).available());
      fixtures(18, 3, 2);
      waitForScreen(OrderScreen.class);
      assertEquals(3, ScreenManager.roundCount);
      assertFixture((BetEntry)OrderScreen.items.elementAt(0), 501, 2, 3, "Hà Nội", 2, 8, "Hải Phòng", 1);
      assertFixture((BetEntry)OrderScreen.items.elementAt(1), 502, 2, 5, "SLNA", -1, 11, "Bình Định", -1);
      // Rounds wrap within the season's 3. From 2, RIGHT gives 3, RIGHT again wraps to 1, and LEFT
      // wraps back to 3.
      int[] keys = {RIGHT, RIGHT, LEFT};
      int[] rounds = {3, 1, 3};
      for (int i = 0; i < keys.length; ++i) {
         ScrollScreen before = screen();
         key(keys[i]);
         DataInputStream asked = request(15);
         assertEquals(rounds[i], asked.readByte());
         assertEquals(0, asked.available());
         fixtures(15, 3, rounds[i]);
         waitForNewScreen(before);
         assertEquals(rounds[i], ((BetEntry)OrderScreen.items.elementAt(0)).round);
      }
      key(RIGHT_SOFT);
      waitForScreen(RankingScreen3.class);
   }

   @Test
   public void aFixtureOpensItsDetailWithTheBettorsSharesAndGoesBack() throws Exception {
      synchronized (GameCanvas.getInstance()) {
         // The list is built by hand with row 0 selected, so DOWN picks 502.
         OrderScreen.items.removeAllElements();
         OrderScreen.items.addElement(match(501));
         OrderScreen.items.addElement(match(502));
         OrderScreen.lastSelected = 0;
         ScreenManager.roundCount = 3;
         show(new OrderScreen());
      }
      key(DOWN);
      key(FIRE);
      DataInputStream asked = request(17);
      // Request 17 starts with the source list, 0 for fixtures, which the detail reply echoes into
      // MatchResultScreen.sourceList.
      assertEquals(0, asked.readByte());
      assertEquals(502, asked.readInt());
      assertEquals(0, asked.available());
      detail(0, 502, 10, 20);
      waitForScreen(MatchResultScreen.class);
      assertEquals(0, MatchResultScreen.sourceList);
      BetEntry m = (BetEntry)MatchResultScreen.matches.elementAt(0);
      assertArrayEquals(new String[]{"19:00", "Sân Hàng Đẫy", "12/03/2023", "Hà Nội", "Văn Quyết 23'", "Hải Phòng", "Mpande 60'"},
            new String[]{m.day, m.detail, m.month, m.homeTeam, m.homeLabel, m.awayTeam, m.awayLabel});
      assertArrayEquals(new int[]{502, 5, 3, 2, 8, 1}, new int[]{m.matchId, m.roundNumber, m.homeBall, m.homeScore, m.awayBall, m.awayScore});
      // 10 and 20 bettors give 30 in all. As whole percents, 10 of 30 is 33 and 20 of 30 is 67,
      // which add to 100.
      assertArrayEquals("bettors, then each side's share", new int[]{30, 33, 67}, new int[]{m.bettors, m.homePercent, m.awayPercent});
      key(RIGHT_SOFT);
      waitForScreen(OrderScreen.class);
      assertEquals("the chosen row is kept", 1, ((OrderScreen)screen()).selectedIndex);
   }

   @Test
   public void aMatchsEventsAreShownAndAnEmptyTextIsToldInstead() throws Exception {
      synchronized (GameCanvas.getInstance()) {
         MatchResultScreen.matches.removeAllElements();
         MatchResultScreen.matches.addElement(match(502));
         show(new MatchResultScreen());
      }
      // With one match on the detail screen, FIRE asks request 19 for the events of 502.
      key(FIRE);
      DataInputStream asked = request(19);
      assertEquals(502, asked.readInt());
      assertEquals(0, asked.available());
      Reply events = reply(19);
      events.writeUTF("Phút 23: Văn Quyết ghi bàn. Phút 60: Mpande gỡ hòa.");
      events.send();
      waitForScreen(EventScreen.class);
      assertEquals("Phút 23: Văn Quyết ghi bàn. Phút 60: Mpande gỡ hòa.", ((BetEntry)EventScreen.items.elementAt(0)).info);
      key(RIGHT_SOFT);
      waitForScreen(MatchResultScreen.class);
      ScrollScreen shown = screen();
      key(FIRE);
      assertEquals(502, request(19).readInt());
      // An empty text opens no events screen: a popup is shown and the same detail screen stays,
      // checked by identity.
      Reply empty = reply(19);
      empty.writeUTF("");
      empty.send();
      Shown.waitForPopup("Chưa có thông tin");
      assertSame(shown, screen());
   }

   @Test
   public void aTeamsMatchListOpensAMatchAndComesBackToTheList() throws Exception {
      standings(2);
      menu(1);
      DataInputStream asked = request(16);
      assertEquals(102, asked.readInt());
      assertEquals(0, asked.available());
      Reply list = reply(16);
      // Packet 16 has one byte before the row count, then rows in the fixture layout.
      list.writeByte(9);
      list.writeByte(2);
      fixture(list, 601, 1, 4, "Viettel", 0, 8, "Hải Phòng", 3);
      fixture(list, 602, 4, 8, "Hải Phòng", -1, 12, "Nam Định", -1);
      list.send();
      waitForScreen(MatchListScreen.class);
      assertFixture((BetEntry)MatchListScreen.items.elementAt(0), 601, 1, 4, "Viettel", 0, 8, "Hải Phòng", 3);
      assertFixture((BetEntry)MatchListScreen.items.elementAt(1), 602, 4, 8, "Hải Phòng", -1, 12, "Nam Định", -1);
      key(DOWN);
      key(FIRE);
      asked = request(17);
      // From the match list the source byte is 1, and back from the detail returns to the match
      // list with row 1 still chosen.
      assertEquals(1, asked.readByte());
      assertEquals(602, asked.readInt());
      detail(1, 602, 0, 0);
      waitForScreen(MatchResultScreen.class);
      assertEquals(1, MatchResultScreen.sourceList);
      BetEntry m = (BetEntry)MatchResultScreen.matches.elementAt(0);
      // With 0 bettors on each side, the test expects 0 for the total and both shares.
      assertArrayEquals("no bettors, no shares", new int[]{0, 0, 0}, new int[]{m.bettors, m.homePercent, m.awayPercent});
      key(RIGHT_SOFT);
      waitForScreen(MatchListScreen.class);
      assertEquals("the chosen row is kept", 1, ((MatchListScreen)screen()).selectedIndex);
   }

   @Test
   public void emptyListsOfferNothingToChoose() throws Exception {
      // With no teams the players item sends nothing, so LEFT_SOFT still goes home and no
      // transition is pending.
      standings(0);
      menu(0);
      key(LEFT_SOFT);
      waitForScreen(HomeScreen.class);
      assertFalse("no team, no request", ScrollScreen.transitioning);
      standings(1);
      menu(0);
      assertEquals(101, request(13).readInt());
      Reply noPlayers = reply(13);
      noPlayers.writeByte(0);
      noPlayers.send();
      waitForScreen(PlayerListScreen.class);
      // An empty player list shows no middle soft key.
      assertNull(screen().middleSoftKey);
      // A request sent by fire would hold the back key.
      key(FIRE);
      key(RIGHT_SOFT);
      waitForScreen(RankingScreen3.class);
      menu(1);
      assertEquals(101, request(16).readInt());
      Reply noMatches = reply(16);
      // An empty match list still carries its leading byte before the zero count; FIRE on it shows
      // the no-information popup instead of a request.
      noMatches.writeByte(0);
      noMatches.writeByte(0);
      noMatches.send();
      waitForScreen(MatchListScreen.class);
      key(FIRE);
      Shown.waitForPopup("Chưa có thông tin");
   }

   @Test
   public void aShortStandingsOrTeamStatsPacketOpensNothing() throws Exception {
      HomeScreen.selectedIndex = 0;
      show(new HomeScreen());
      key(FIRE);
      request(7);
      Reply table = reply(7);
      // The count says 2 but only one row follows, so the packet ends early. No standings open,
      // and the packet 5 notice after it still comes up over the home screen.
      table.writeByte(2);
      team(table, 101, 1, "Hà Nội", 31, 14, 9, 4, 1, 12);
      table.send();
      Reply notice = reply(5);
      notice.writeUTF("Sau bảng xếp hạng");
      notice.send();
      Shown.waitForPopup("Sau bảng xếp hạng");
      assertTrue(screen() instanceof HomeScreen);
      standings(2);
      menu(2);
      request(8);
      Reply stats = reply(8);
      // Packet 8 with a count of 1 but only an id is cut short the same way and leaves the
      // standings showing.
      stats.writeByte(1);
      stats.writeInt(101);
      stats.send();
      notice = reply(5);
      notice.writeUTF("Sau thống kê");
      notice.send();
      Shown.waitForPopup("Sau thống kê");
      assertTrue(screen() instanceof RankingScreen3);
   }
}
