/*
 * Lists one page of found accounts, taken from the static fields the packet handler fills before
 * the screen is built. Rows and layout come from the helpers of SearchResultScreen and
 * ScoreboardScreen. Each frame, update handles focus and paging before the base class sees the
 * keys.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The accounts found by "Tìm bạn" (packet 33), one page of them. "Thêm" (or fire) adds the focused
 * one to the friend list, left and right ask for the other pages of the same search, "Quay lại"
 * goes back to the search form.
 */
public final class AccountSearchScreen extends ScrollScreen {
   /**
    * Shared page state, written by the packet handler and read here by the constructor and by
    * paint.
    */
   public static Vector items = new Vector();
   public static int total;
   public static int pageIndex;
   public static int pageSize;
   public static int sessionId;
   public static int timestamp;

   public AccountSearchScreen() {
      SearchResultScreen.addRows(this, items);
      this.leftSoftKey = new SoftKey("Thêm", new FriendSearchAction(this));
      // The blank middle key shares the left key's action, so fire adds a friend too.
      this.middleSoftKey = new SoftKey("", this.leftSoftKey.action);
      this.rightSoftKey = new SoftKey("Quay lại", new HubBackAction(this));
      this.relayout();
   }

   /** Asks to add the focused account as a friend. */
   final void addSelected() {
      // The range check covers an empty list, where focusIndex is outside it.
      if (this.focusIndex >= 0 && this.focusIndex < items.size()) {
         PacketSender.sendInt30(((ListEntry)items.elementAt(this.focusIndex)).id);
      }
   }

   public final void relayout() {
      ScoreboardScreen.listRelayout(this);
   }

   protected final void paintBackground(Graphics g) {
      ScoreboardScreen.paintList(this, g, "Tìm bạn", pageIndex + "/" + pages(total, pageSize), "");
   }

   public final void update(boolean[] pressed, boolean[] held, int[] typed) {
      if (!transitioning && !inputLocked) {
         this.moveFocus();
         // pageKey gives the page to ask for, or 0 when no page key was pressed.
         int page = pageKey(pressed, pageIndex, total, pageSize);
         if (page != 0) {
            // The stored search name is sent again, so the pages belong to the same search.
            PacketSender.sendStringShort33(FindFriendScreen.searchName, page);
         }
      }
      super.update(pressed, held, typed);
      this.updateScroll();
   }
}
