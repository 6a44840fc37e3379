/*
 * Rows are built only in the constructor, from the static items, so showing another page needs a
 * new screen. Rows, scroll bounds and frame come from ScoreboardScreen's list helpers. update
 * moves the focus and turns left or right into request 32 for that page.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The friend list (packet 32), one page of it: avatar, account name, full name and points per
 * friend. Left and right ask for the previous or next page; "Menu" offers finding a friend and
 * removing the focused one; "Quay lại" asks for the betting hub again.
 */
public final class SearchResultScreen extends ScrollScreen {
   public static Vector items = new Vector();
   public static int total;
   public static int pageIndex;
   public static int pageSize;
   public static int sessionId;
   public static int timestamp;

   public SearchResultScreen() {
      addRows(this, items);
      this.leftSoftKey = new SoftKey("Menu", new FriendMenuAction(this));
      this.middleSoftKey = new SoftKey("", new NoOpAction(this));
      this.rightSoftKey = new SoftKey("Quay lại", new ResetMenuAction(this));
      this.relayout();
   }

   /** One row per account of a page of packet 32 or 33; an empty caption is drawn as a blank line. */
   static void addRows(ScrollScreen screen, Vector accounts) {
      for (int i = 0; i < accounts.size(); ++i) {
         ListEntry entry = (ListEntry)accounts.elementAt(i);
         // An empty caption is replaced by a space so the row keeps its second line; the points
         // come from entry.value with commas.
         ScoreboardScreen.addRow(screen, new String[]{entry.name, entry.caption.length() > 0 ? entry.caption : " ", "Điểm   " + ScoreboardScreen.withCommas(entry.value)}, entry.iconId, null);
      }
   }

   /** "Xóa khỏi danh sách" confirmed: removes the focused friend; the list then reloads. */
   final void deleteSelectedFriend() {
      // Row i was built from items element i and nothing else is added, so focusIndex is also the
      // friend's index; -1 (no rows) sends nothing.
      if (this.focusIndex >= 0 && this.focusIndex < items.size()) {
         PacketSender.sendInt31(((ListEntry)items.elementAt(this.focusIndex)).id);
      }
   }

   public final void relayout() {
      ScoreboardScreen.listRelayout(this);
   }

   protected final void paintBackground(Graphics g) {
      // The page label counts whole pages: pageIndex 2 with 25 friends of 10 per page shows "2/3".
      ScoreboardScreen.paintList(this, g, "Bạn bè", pageIndex + "/" + pages(total, pageSize), "Chưa có thông tin");
   }

   public final void update(boolean[] pressed, boolean[] held, int[] typed) {
      if (!transitioning && !inputLocked) {
         this.moveFocus();
         int page = pageKey(pressed, pageIndex, total, pageSize);
         // Only a page inside 1..pages is asked for; pressing left on page 1 sends nothing.
         if (page != 0) {
            PacketSender.sendShort32(page);
         }
      }
      super.update(pressed, held, typed);
      this.updateScroll();
   }
}
