/*
 * Keeps one shown popup in the static current: open sets it, sets inputLocked and clears
 * transitioning, so the loading box gives way to the popup. While the lock is set,
 * ScrollScreen.update hands each frame's keys to current.update and ScrollScreen.paint draws
 * current in place of the key bar. A key closes the popup by clearing the lock and then runs its
 * action. Menus reuse this path through MENU_CHOICE, which reads current after the close.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.MainMidlet;

/**
 * The modal shown over the current screen while ScrollScreen.inputLocked is set: a message, a
 * confirm dialog or a menu. Its keys close it before their action runs, so an action may open
 * the next one.
 */
public final class Popup implements Action {
   /**
    * Not cleared by hide, so it still names the popup that was just closed when that popup's key
    * action runs.
    */
   static Popup current;
   /** The select key of every menu: runs the item chosen in the current menu. */
   static final Popup MENU_CHOICE = new Popup(null, null, null, null);
   String[] lines;
   String[] labels;
   Action[] actions;
   private SoftKey left;
   private SoftKey right;
   private SoftKey middle;
   /**
    * Index into labels and actions; starts at 0, so a new menu opens on its first item.
    */
   private int selected;

   /** A message has no keys of its own; fire or the right key closes it. */
   Popup(String text, SoftKey left, SoftKey right, SoftKey middle) {
      // A menu passes null text and gets no lines; any other text is wrapped to 40 px less than
      // the screen width.
      this.lines = text == null ? new String[0] : Fonts.body.wrap(text, GameCanvas.screenWidth - 40);
      this.left = left;
      this.right = left == null && right == null ? new SoftKey("Đóng", null) : right;
      this.middle = middle;
   }

   static void open(Popup popup) {
      current = popup;
      ScrollScreen.inputLocked = true;
      ScrollScreen.transitioning = false;
   }

   static void hide() {
      ScrollScreen.inputLocked = false;
   }

   public final void execute() {
      Popup menu = current;
      // actions may hold null entries; choosing one of those only closes the menu.
      if (menu != null && menu.actions != null && menu.actions[menu.selected] != null) {
         menu.actions[menu.selected].execute();
      }
   }

   final void update(boolean[] pressed) {
      if (this.labels != null) {
         if (pressed[13]) {
            this.selected = (this.selected + 1) % this.labels.length;
         } else if (pressed[12]) {
            // Adding length - 1 instead of subtracting 1 keeps the value non-negative: with 3
            // labels, up from 0 gives (0 + 2) % 3 = 2.
            this.selected = (this.selected + this.labels.length - 1) % this.labels.length;
         }
      }
      // Fire picks the middle key if there is one, else the right key when there is no left key,
      // else nothing. A plain message (only "Đóng") closes on fire, a menu chooses through its
      // middle select key, and a two-key dialog ignores fire.
      SoftKey key = pressed[17] ? this.left : pressed[18] ? this.right : !pressed[16] ? null : this.middle != null ? this.middle : this.left == null ? this.right : null;
      if (key != null) {
         // current is left as it is, which is how MENU_CHOICE still finds the menu's chosen
         // action.
         hide();
         if (key.action != null) {
            key.action.execute();
         } else if (NetworkHandler.updateRequired) {
            // closing the new-version notice hands its URL to the device and ends the app
            try {
               MainMidlet.getInstance().platformRequest(ScrollScreen.updateUrl);
            } catch (Exception e) {
               e.printStackTrace();
            }
            MainMidlet.getInstance().exitApp();
         }
      }
   }

   final void paint(Graphics g, int keyY) {
      if (this.labels == null) {
         paintBox(g, this.lines);
      } else {
         int rowHeight = Fonts.body.getHeight() + 6;
         // Menus sit above the key bar: with a 12 px font (rows of 18) and 3 labels on a 208 px
         // screen, top = 208 - 30 - 54 = 124.
         int top = GameCanvas.screenHeight - 30 - rowHeight * this.labels.length;
         g.setColor(16777215);
         g.fillRect(10, top - 4, GameCanvas.screenWidth - 20, rowHeight * this.labels.length + 8);
         g.setColor(11018529);
         g.drawRect(10, top - 4, GameCanvas.screenWidth - 21, rowHeight * this.labels.length + 7);
         for (int i = 0; i < this.labels.length; ++i) {
            if (i == this.selected) {
               g.setColor(12450669);
               g.fillRect(12, top + i * rowHeight, GameCanvas.screenWidth - 24, rowHeight);
            }
            Fonts.body.draw(g, this.labels[i], 20, top + i * rowHeight + 3, 0);
         }
      }
      ScrollScreen.paintKey(g, this.left, 4, keyY, 0);
      // A menu uses its select key as both left and middle, so the label is drawn only once, on
      // the left.
      ScrollScreen.paintKey(g, this.middle == this.left ? null : this.middle, GameCanvas.centerX, keyY, 2);
      ScrollScreen.paintKey(g, this.right, GameCanvas.screenWidth - 4, keyY, 1);
   }

   /** A framed box in the middle of the screen holding the given lines. */
   static void paintBox(Graphics g, String[] lines) {
      int rowHeight = Fonts.body.getHeight() + 4;
      int height = rowHeight * lines.length + 16;
      // Centred vertically: one line with a 12 px font gives height 16 + 16 = 32, so on a 208 px
      // screen top = (208 - 32) >> 1 = 88.
      int top = GameCanvas.screenHeight - height >> 1;
      g.setColor(16777215);
      g.fillRect(10, top, GameCanvas.screenWidth - 20, height);
      g.setColor(11018529);
      g.drawRect(10, top, GameCanvas.screenWidth - 21, height - 1);
      for (int i = 0; i < lines.length; ++i) {
         Fonts.body.draw(g, lines[i], GameCanvas.centerX, top + 8 + i * rowHeight, 2);
      }
   }
}
