/*
 * Each frame, update sends keys to the Popup while inputLocked is set, and otherwise counts the
 * wait while transitioning is set. Only when neither gate is set does it run the soft keys and
 * step the focus. paint draws the background, then the widgets in scrolled coordinates, then
 * either the popup or the key bar with an optional loading box. Subclasses override
 * paintBackground and relayout, and the scrolling ones call updateScroll after update. Because the
 * gates are static, one screen's pending request blocks input on every screen until it is cleared.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Base of every screen. It holds the widgets and the focused one, the three soft keys, the scroll
 * position, and the two input gates shared by all screens: transitioning while a request is in
 * flight and inputLocked while a message, dialog or menu (the Popup) is shown.
 */
public abstract class ScrollScreen {
   /** Set by showWaiting when a request goes out; the reply's handler clears it. */
   public static boolean transitioning;
   /** Set while the Popup is shown; its keys clear it, which closes it. */
   public static boolean inputLocked;
   /** Frames waited for the current request, and the frame count after which the wait ends. */
   public static int waitTicks;
   public static int waitTime = 700;
   /**
    * The address handed to the device when the update notice closes.
    */
   public static String updateUrl;
   public static boolean profileComplete;
   public static int purchaseCode;
   public static boolean isScrolling;

   public Vector widgets = new Vector();
   /** Index of the focused widget in widgets, or -1 when none has focus. */
   public int focusIndex = -1;
   public String name = "";
   public String title = "";
   public SoftKey leftSoftKey;
   public SoftKey rightSoftKey;
   public SoftKey middleSoftKey;

   /**
    * scrollX/Y is the offset shown, targetScrollX/Y the goal and maxScrollX/Y the upper bound.
    * velocity and frac are working values of updateScroll, with frac holding the sixteenths of a
    * pixel not yet moved.
    */
   public int scrollX;
   public int scrollY;
   public int targetScrollX;
   public int targetScrollY;
   public int maxScrollX;
   public int maxScrollY;
   public int velocityX;
   public int velocityY;
   public int fracX;
   public int fracY;
   public int currentY;
   // The same roles under the names that single screens use for their own scrolling.
   public int cameraX, cameraY, targetCameraX, targetCameraY, maxCameraX, maxCameraY;
   public int offsetX, offsetY, maxOffsetX, maxOffsetY, currentScrollX, currentScrollY;
   public int goalX, goalY, scrollTargetX, scrollTargetY, scrollMaxX, scrollMaxY;
   public int velX, velY, scrollSpeedX, scrollSpeedY, scrollVelX, scrollVelY;
   public int remainderX, remainderY, subX, subY, scrollFractionX, scrollFractionY;
   public int scrollRemainderX, scrollRemainderY, scrollFracX, scrollFracY;
   public int cursorY, drawY, contentTop;

   public static void showMessage(String text) {
      // A popup with no keys gets the "Đóng" key from the Popup constructor.
      Popup.open(new Popup(text, null, null, null));
   }

   public static void showDialog(String text, SoftKey yes, SoftKey no, SoftKey third) {
      Popup.open(new Popup(text, yes, no, third));
   }

   /** Asks before sending text to the sms:// url; ok or fail runs once the send is over. */
   public static void showSmsPrompt(String text, String url, Action ok, Action fail) {
      showDialog(text, new SoftKey("Đồng ý", new SmsSender(text, url, ok, fail)), new SoftKey("Không", new ResumeInputAction(null)), null);
   }

   public static void showMenu(String[] labels, Action[] actions, SoftKey select, SoftKey close, int n) {
      // The select key fills both the left and the middle slot, so the left key and fire both
      // choose the highlighted item; close goes on the right.
      Popup menu = new Popup(null, select, close, select);
      menu.labels = labels;
      menu.actions = actions;
      Popup.open(menu);
   }

   /** "Chọn": closes the menu, then runs the chosen item. */
   public static SoftKey createSelectKey(String label) {
      return new SoftKey(label, Popup.MENU_CHOICE);
   }

   public static SoftKey createCloseKey(String label) {
      return new SoftKey(label, new ResumeInputAction(null));
   }

   public static void showWaiting() {
      transitioning = true;
      // Resets the counter so each request gets the full waitTime frames.
      waitTicks = 0;
   }

   /** Called by some screens once a frame before their base update; nothing to do here. */
   public static void applyGridAnimation() {
   }

   public void addWidget(Widget widget) {
      widget.parent = this;
      this.widgets.addElement(widget);
   }

   public void addField(Widget widget) {
      // addField and the focus* and selectWidget methods only forward to addWidget and setFocus.
      this.addWidget(widget);
   }

   public void setFocus(Widget widget) {
      // indexOf gives -1 for a widget that was never added, which leaves no focus.
      this.focusIndex = this.widgets.indexOf(widget);
   }

   public void focusWidget(Widget widget) {
      this.setFocus(widget);
   }

   public void focusField(Widget widget) {
      this.setFocus(widget);
   }

   public void selectWidget(Widget widget) {
      this.setFocus(widget);
   }

   public boolean handleWidget(Widget widget) {
      return false;
   }

   /** Recomputes the scroll bounds after the screen size changed. */
   public void relayout() {
   }

   protected void paintBackground(Graphics g) {
   }

   public void translateView(Graphics g) {
      // Undoing the current translation first means repeated calls never add up. paintBackground
      // can translate and paint can translate again.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.translate(-this.scrollX, -this.scrollY);
   }

   /** Eases scrollX/Y toward targetScrollX/Y in 1/16 px steps, kept inside 0..maxScrollX/Y. */
   public void updateScroll() {
      // The gap is multiplied by 4 and then divided by 16, so each frame covers a quarter of what
      // is left and carries the rest in frac. From 0 toward 100, the first frame moves 25 with
      // frac 0, the next moves 18 with frac 12. A gap of 1 moves one pixel every 4 frames.
      this.velocityX = this.targetScrollX - this.scrollX << 2;
      this.velocityY = this.targetScrollY - this.scrollY << 2;
      this.fracX += this.velocityX;
      this.scrollX += this.fracX >> 4;
      this.fracX &= 15;
      this.fracY += this.velocityY;
      this.scrollY += this.fracY >> 4;
      this.fracY &= 15;
      this.scrollX = Math.max(0, Math.min(this.scrollX, this.maxScrollX));
      this.scrollY = Math.max(0, Math.min(this.scrollY, this.maxScrollY));
   }

   /**
    * The row after up or down among count rows, wrapping at both ends, with the key cleared; row
    * itself when neither key is pressed or a gate is set.
    */
   static int moveRow(int row, int count) {
      boolean[] pressed = GameCanvas.keyPressed;
      if (transitioning || inputLocked || count == 0 || !(pressed[12] || pressed[13])) {
         return row;
      }
      // Adding count - 1 steps back without going negative: up from 0 among 7 rows gives 6.
      row = (row + (pressed[13] ? 1 : count - 1)) % count;
      // The keys are cleared so the base update does not step the focus again with the same press.
      pressed[12] = pressed[13] = false;
      return row;
   }

   /** Up and down move the focus, wrapping at both ends, and scroll it into view. */
   final void moveFocus() {
      int row = moveRow(this.focusIndex, this.widgets.size());
      if (row != this.focusIndex) {
         this.focusIndex = row;
         Widget focused = this.focused();
         // Centres the new focus: a widget at y 200 with height 40 and centerY 104 gives a target
         // of 116.
         this.targetScrollY = focused.y + focused.height / 2 - GameCanvas.centerY;
      }
   }

   /** The number of pages of total rows, at least 1. */
   static int pages(int total, int pageSize) {
      // Rounds up: 25 rows of 10 give 3 pages, 10 rows give 1, and a pageSize of 0 or less counts
      // as 1 page.
      return pageSize > 0 && total > pageSize ? (total + pageSize - 1) / pageSize : 1;
   }

   /** The page that left or right asks for, inside 1..pages, or 0 for none. */
   static int pageKey(boolean[] pressed, int page, int total, int pageSize) {
      int wanted = pressed[14] ? page - 1 : pressed[15] ? page + 1 : 0;
      // Cleared even when the page is out of range, so an edge press does nothing more.
      pressed[14] = pressed[15] = false;
      // On page 3 of 3, right asks for 4, which is above the page count and gives 0.
      return wanted >= 1 && wanted <= pages(total, pageSize) ? wanted : 0;
   }

   private Widget focused() {
      return this.focusIndex < 0 || this.focusIndex >= this.widgets.size() ? null : (Widget)this.widgets.elementAt(this.focusIndex);
   }

   private SoftKey key(SoftKey own, SoftKey widgetKey) {
      // The screen's own soft key wins over the focused widget's command.
      return own != null ? own : widgetKey;
   }

   /** Runs the soft keys and moves the focus; while a gate is set the keys go nowhere else. */
   public void update(boolean[] pressed, boolean[] held, int[] typed) {
      if (inputLocked) {
         // The popup sees the keys first; then every key is cleared so the screen under it gets
         // none this frame.
         if (Popup.current != null) {
            Popup.current.update(pressed);
         }
         GameCanvas.clearKeyPressed();
         return;
      }
      if (transitioning) {
         // After waitTime frames the error message opens, and Popup.open clears transitioning,
         // which ends the wait.
         if (++waitTicks > waitTime) {
            showMessage("Có lỗi xảy ra. Vui lòng thử lại sau");
         }
         GameCanvas.clearKeyPressed();
         return;
      }
      Widget widget = this.focused();
      SoftKey run = null;
      if (pressed[17]) {
         run = this.key(this.leftSoftKey, widget == null ? null : widget.leftCommand);
      } else if (pressed[18]) {
         run = this.key(this.rightSoftKey, widget == null ? null : widget.rightCommand);
      } else if (pressed[16] && (widget == null || !widget.handleKey(16))) {
         run = this.middleSoftKey;
      }
      if (run != null && run.action != null) {
         // The three keys are consumed before the action runs, and update returns, so focus does
         // not also move this frame. A key with no action falls through to the focus step.
         pressed[16] = pressed[17] = pressed[18] = false;
         run.action.execute();
         return;
      }
      if (widget != null) {
         int step = pressed[13] ? 1 : pressed[12] ? -1 : 0;
         // Steps over unfocusable widgets and stops at either end without wrapping; if nothing
         // focusable lies that way, focus stays put.
         for (int i = this.focusIndex + step; step != 0 && i >= 0 && i < this.widgets.size(); i += step) {
            if (((Widget)this.widgets.elementAt(i)).focusable) {
               this.focusIndex = i;
               break;
            }
         }
      }
   }

   /** Selects a soft key by the bottom-bar third touched. */
   public void handlePointer(int x, int y) {
      int zone = UiTheme.hitTestZone(x, y);
      if (zone != -1) {
         // The touch only marks a key as pressed; update acts on it later. Zone 10 maps to the
         // left key, 11 to the right key and any other zone to fire.
         GameCanvas.keyPressed[zone == 10 ? 17 : zone == 11 ? 18 : 16] = true;
      }
   }

   public void paint(Graphics g) {
      this.paintBackground(g);
      this.translateView(g);
      for (int i = 0; i < this.widgets.size(); ++i) {
         Widget widget = (Widget)this.widgets.elementAt(i);
         // selected is set on every widget, hidden or not, and the focus is painted under the
         // widget itself.
         widget.selected = i == this.focusIndex;
         if (widget.visible) {
            if (widget.selected) {
               widget.paintFocus(g);
            }
            widget.paint(g);
         }
      }
      // Translation and clip are reset so the key bar and the popup use screen coordinates and are
      // not cut by a clip left by paintBackground.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      Widget widget = this.focused();
      int y = GameCanvas.screenHeight - 12 - (TextUtil.fontHeight >> 1);
      // The popup draws its own keys in place of the screen's, and no loading box appears over it.
      if (inputLocked && Popup.current != null) {
         Popup.current.paint(g, y);
         return;
      }
      paintKey(g, this.key(this.leftSoftKey, widget == null ? null : widget.leftCommand), 4, y, 0);
      paintKey(g, this.middleSoftKey, GameCanvas.centerX, y, 2);
      paintKey(g, this.key(this.rightSoftKey, widget == null ? null : widget.rightCommand), GameCanvas.screenWidth - 4, y, 1);
      if (transitioning) {
         Popup.paintBox(g, new String[]{"Đang tải dữ liệu..."});
      }
   }

   static void paintKey(Graphics g, SoftKey key, int x, int y, int align) {
      if (key != null && key.label != null) {
         Fonts.header.draw(g, key.label, x, y, align);
      }
   }
}
