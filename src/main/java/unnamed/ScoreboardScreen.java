/*
 * The screen is built from the static entries and selectedIndex. The constructor loads the avatar
 * and scrolls to the remembered row, update moves the bar with moveRow and steers the scroll
 * target, and openSelected maps the row to its request. The class also lends static helpers to the
 * lists opened from the hub. Those screens add rows with addRow, then call listRelayout for their
 * scroll bounds, and draw their frame through paintList.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

/**
 * The betting hub (packet 37): the user's record (avatar, name, points, coins, rank, team, round,
 * bets played/won/lost) over one row per hub page. Up and down move the bar, fire or "Chọn" sends
 * the row's request; "Quay lại" goes home.
 */
public final class ScoreboardScreen extends ScrollScreen {
   /** Exactly one entry, the user's record, filled by ScreenManager.onScoreboardPacket. */
   public static Vector entries = new Vector();
   /**
    * The order matters: openSelected maps each index to its request, and the last row falls
    * through to the default case.
    */
   private static final String[] labels = {"Đặt cược", "Kết quả đặt cược", "Top vòng đấu", "Top mùa giải", "Top người hâm mộ", "Bạn bè", "Hình đại diện"};
   /** Top of the first row, under the record. */
   private static final int ROWS_Y = 108;
   /** Static, so coming back from a page shows the row last opened. */
   static int selectedIndex;
   /**
    * Loaded once in the constructor; stays null when no record has arrived or the image cannot be
    * created.
    */
   private Image avatar;

   public ScoreboardScreen() {
      if (entries.size() > 0) {
         this.avatar = avatar(((ListEntry)entries.elementAt(0)).iconId);
      }
      this.middleSoftKey = new SoftKey("Chọn", new HubEntryAction(this));
      this.rightSoftKey = new SoftKey("Quay lại", new OpenMainMenuAction2(this));
      this.relayout();
   }

   public final void relayout() {
      // With 26 px rows the list ends at 108 + 7 * 26 = 290. On a 208 px screen maxScrollY = 290 -
      // 208 + 30 = 112; on a taller screen it drops to 0 and nothing scrolls.
      this.maxScrollY = Math.max(0, ROWS_Y + labels.length * 26 - GameCanvas.screenHeight + 30);
      // Puts the remembered row at the screen's middle, clamped: selectedIndex 4 with centerY 104
      // gives 108 + 104 - 104 = 108, which is within 112.
      this.targetScrollY = this.scrollY = Math.max(0, Math.min(ROWS_Y + selectedIndex * 26 - GameCanvas.centerY, this.maxScrollY));
   }

   final void openSelected() {
      switch (selectedIndex) {
         case 0:
            PacketSender.send34();
            break;
         case 1:
            // A round of 0 means none is remembered yet, so round 1 is asked for.
            PacketSender.sendByte38(BetResultScreen.currentRound != 0 ? BetResultScreen.currentRound : 1);
            break;
         case 2:
            PacketSender.send35();
            break;
         case 3:
            PacketSender.send27();
            break;
         case 4:
            PacketSender.send36();
            break;
         case 5:
            PacketSender.sendShort32(1);
            break;
         default:
            PacketSender.send23();
      }
   }

   /** "1234567" becomes "1,234,567". */
   static String withCommas(long value) {
      String s = String.valueOf(value);
      StringBuffer out = new StringBuffer();
      for (int i = 0; i < s.length(); ++i) {
         // A comma goes before a digit when a multiple of 3 digits follow it, except right after a
         // minus sign: "-1234" becomes "-1,234" and "-123" stays "-123".
         if (i > 0 && (s.length() - i) % 3 == 0 && s.charAt(i - 1) != '-') {
            out.append(',');
         }
         out.append(s.charAt(i));
      }
      return out.toString();
   }

   /** The avatar /lgt0/l<iconId>.png (0 gives image 21), or null, which InfoItem draws as its default icon. */
   static Image avatar(int iconId) {
      try {
         // Any failure, such as a missing resource, is caught and gives null.
         return Image.createImage("/lgt0/l" + (iconId != 0 ? iconId : 21) + ".png");
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /** Adds a row of the lists opened from the hub: an InfoItem under the last one, from y=45. */
   static void addRow(ScrollScreen screen, String[] lines, int iconId, Action action) {
      int y = 45;
      if (screen.widgets.size() > 0) {
         Widget last = (Widget)screen.widgets.lastElement();
         // Rows stack 2 px apart: a previous row at y 45 with height 40 puts the next one at 87.
         y = last.y + last.height + 2;
      }
      InfoItem item = new InfoItem(lines, avatar(iconId), true, action, false, false, false, false);
      item.setBounds(0, y, GameCanvas.screenWidth, 0);
      item.setSize(item.width, item.height);
      screen.addWidget(item);
      // Focuses the first row added, so a new list opens with a row selected and moveFocus has a
      // starting point.
      if (screen.focusIndex < 0) {
         screen.focusIndex = 0;
      }
   }

   /** Scroll bounds of those lists: the last row may come up to above the key bar. */
   static void listRelayout(ScrollScreen screen) {
      screen.maxScrollY = 0;
      if (screen.widgets.size() > 0) {
         Widget last = (Widget)screen.widgets.lastElement();
         // Leaves 40 px below the last row for the key bar: a last row ending at 300 on a 208 px
         // screen gives maxScrollY 132.
         screen.maxScrollY = Math.max(0, last.y + last.height - GameCanvas.screenHeight + 40);
      }
      // Every relayout jumps back to the top without easing.
      screen.targetScrollY = screen.scrollY = 0;
   }

   /**
    * The header (with the page, if not null, at its right) and frame of the lists opened from the
    * hub, with their alternating rows, or the empty notice.
    */
   static void paintList(ScrollScreen screen, Graphics g, String title, String page, String empty) {
      int w = GameCanvas.screenWidth;
      g.setColor(11018529);
      g.fillRect(4, 13, w - 8, 31);
      g.drawImage(ImageAssets.smallBall, 4, 13, 20);
      Fonts.header.draw(g, title, w / 2, 19, 2);
      if (page != null) {
         Fonts.header.draw(g, page, w - 10, 19, 1);
      }
      g.setColor(16777215);
      g.drawRect(4, 44, w - 9, GameCanvas.screenHeight - 66);
      // The empty notice is drawn in screen coordinates and returns before any clip or translation
      // is set.
      if (screen.widgets.size() == 0) {
         g.setColor(12450669);
         g.fillRect(4, GameCanvas.screenHeight / 2 - 10, w - 8, 40);
         g.setColor(16777215);
         g.drawRect(4, GameCanvas.screenHeight / 2 - 10, w - 9, 39);
         Fonts.body.draw(g, empty, w / 2, GameCanvas.screenHeight / 2 + 3, 2);
         return;
      }
      // The clip is left in place on purpose: ScrollScreen.paint draws the widgets inside it and
      // only resets it afterwards, so the rows stay inside the frame.
      g.setClip(4, 45, w - 8, GameCanvas.screenHeight - 67);
      // The stripes are drawn after translating so they use the same scrolled y as the rows they
      // sit under.
      screen.translateView(g);
      for (int i = 0; i < screen.widgets.size(); ++i) {
         Widget row = (Widget)screen.widgets.elementAt(i);
         g.setColor(i % 2 == 0 ? 15000804 : 16777215);
         g.fillRect(4, row.y, w - 8, row.height + 2);
      }
   }

   protected final void paintBackground(Graphics g) {
      int w = GameCanvas.screenWidth;
      g.setColor(11018529);
      g.fillRect(4, 13, w - 8, 31);
      g.drawImage(ImageAssets.smallBall, 4, 13, 20);
      Fonts.header.draw(g, "Cá cược", w / 2, 19, 2);
      // Clipped and translated so the record and the rows scroll as one block under the header.
      g.setClip(4, 44, w - 8, GameCanvas.screenHeight - 66);
      this.translateView(g);
      g.setColor(16777215);
      g.fillRect(4, 44, w - 8, ROWS_Y - 44);
      if (entries.size() > 0) {
         ListEntry me = (ListEntry)entries.elementAt(0);
         if (this.avatar != null) {
            g.drawImage(this.avatar, 12, 46, 20);
         }
         Fonts.strong.draw(g, me.name, 50, 46, 0);
         TextUtil.drawSecondaryString(g, me.caption, 50, 61, 0);
         TextUtil.drawSecondaryString(g, me.subtitle, w - 12, 46, 1);
         TextUtil.drawString(g, "Điểm: " + withCommas(me.points), 12, 78, 0);
         TextUtil.drawString(g, "Xu: " + withCommas(me.value), w / 2, 78, 2);
         TextUtil.drawString(g, "Hạng: " + me.position, w - 12, 78, 1);
         TextUtil.drawString(g, "Trận: " + me.matchesPlayed + "   Thắng: " + me.matchesWon + "   Thua: " + me.matchesLost, 12, 93, 0);
      }
      for (int i = 0; i < labels.length; ++i) {
         // The selected row's colour replaces the stripe.
         g.setColor(i == selectedIndex ? 12450669 : i % 2 == 0 ? 15000804 : 16777215);
         g.fillRect(4, ROWS_Y + i * 26, w - 8, 26);
         Fonts.body.draw(g, labels[i], 14, ROWS_Y + 6 + i * 26, 0);
      }
      g.setColor(10068129);
      g.fillRect(4, ROWS_Y - 1, w - 8, 1);
   }

   public final void update(boolean[] pressed, boolean[] held, int[] typed) {
      if (!transitioning && !inputLocked) {
         // moveRow checks the gates itself and clears up and down. That keeps the base update from
         // also moving widget focus with the same press.
         selectedIndex = moveRow(selectedIndex, labels.length);
         // May be negative or past maxScrollY; updateScroll clamps the resulting scrollY instead.
         this.targetScrollY = ROWS_Y + selectedIndex * 26 - GameCanvas.centerY;
      }
      super.update(pressed, held, typed);
      this.updateScroll();
   }
}
