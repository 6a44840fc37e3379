/*
 * Turns each ListEntry in the static items vector into one row of three labelled lines during
 * construction, so entries added later appear only on a new instance. The rank shown is the
 * entry's position in the vector plus one, not a field of the entry.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * "Top người hâm mộ" (packet 36): the fans in the server's order, one InfoItem each (avatar, name,
 * place, count and kind). "Quay lại" asks for the betting hub again.
 */
public final class TopScoreScreen extends ScrollScreen {
   public static Vector items = new Vector();

   public TopScoreScreen() {
      for (int i = 0; i < items.size(); ++i) {
         ListEntry entry = (ListEntry)items.elementAt(i);
         // The count is grouped by withCommas, and kind is shown in brackets before the word vòng;
         // the third entry gets Hạng 3.
         ScoreboardScreen.addRow(this, new String[]{"Tên   " + entry.name, "Hạng   " + (i + 1), "Điểm   " + ScoreboardScreen.withCommas(entry.count) + "   (" + entry.kind + " vòng)"}, entry.iconId, null);
      }
      this.rightSoftKey = new SoftKey("Quay lại", new HubBackAction(this));
      this.relayout();
   }

   public final void relayout() {
      ScoreboardScreen.listRelayout(this);
   }

   protected final void paintBackground(Graphics g) {
      ScoreboardScreen.paintList(this, g, "Top người hâm mộ", null, "Chưa có kết quả xếp hạng");
   }

   public final void update(boolean[] pressed, boolean[] held, int[] typed) {
      // Focus moves only when no transition or input lock is active, but the scroll keeps easing
      // every frame.
      if (!transitioning && !inputLocked) {
         this.moveFocus();
      }
      super.update(pressed, held, typed);
      this.updateScroll();
   }
}
