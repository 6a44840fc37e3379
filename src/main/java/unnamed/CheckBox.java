/*
 * A fixed 14 by 14 px box with a grey border. When ticked it shows a two-stroke dark tick, and its
 * label is drawn 4 px to the right of the box.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The login screen's remember box. Fire toggles it, and its state is kept in LoginOptions.remember.
 */
public final class CheckBox extends Widget {
   private String label;
   /**
    * Starts false whatever LoginOptions.remember holds; the screen calls setChecked to show a
    * saved choice.
    */
   private boolean checked;

   public CheckBox(String label, int x, int y, int n) {
      this.label = label;
      this.setBounds(x, y, 14, 14);
   }

   /**
    * Ticks the box and the shared flag; only fire can untick it.
    */
   public final void setChecked() {
      this.checked = LoginOptions.remember = true;
   }

   public final void paint(Graphics g) {
      g.setColor(16777215);
      g.fillRect(this.x, this.y, this.width, this.height);
      g.setColor(10068129);
      g.drawRect(this.x, this.y, this.width - 1, this.height - 1);
      if (this.checked) {
         g.setColor(1842204);
         g.drawLine(this.x + 3, this.y + 7, this.x + 5, this.y + 10);
         g.drawLine(this.x + 5, this.y + 10, this.x + 10, this.y + 3);
      }
      TextUtil.drawString(g, this.label, this.x + this.width + 4, this.y, 0);
   }

   public final void activate() {
   }

   public final boolean handleKey(int keyCode) {
      // Only index 16, fire, is consumed; any other key returns false so the screen can handle it.
      if (keyCode != 16) {
         return false;
      }
      // The box and LoginOptions.remember are always assigned together, so they stay equal.
      this.checked = LoginOptions.remember = !this.checked;
      return true;
   }
}
