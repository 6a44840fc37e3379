/*
 * Keys do not come from pressedKeys but from a one-slot buffer of typed characters that handleKeys
 * empties, so one character reaches only the first field that reads it. text grows up to maxChars,
 * and paint cuts it from the front to fit the box, then draws a blinking caret while the field is
 * selected. style only decides whether the white box is filled; the border is always drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * A one-line text box. Mode 0 takes any text, 1 digits only and 2 text shown as stars. Typed
 * characters arrive in GameCanvas.typedKeys[0]; 8 deletes the last one. Its own left key clears it.
 */
public final class InputField extends Widget {
   /** Set by BetScreen when the round is already bet, so the screen shows its back key. */
   public static boolean backEnabled;
   private StringBuffer text;
   private int maxChars;
   private int mode;
   private int style;
   /**
    * Integer.MAX_VALUE means only the box width limits how much text is shown.
    */
   private int widthLimit = Integer.MAX_VALUE;
   /**
    * Frame counter for the caret, advanced once per paint.
    */
   private int blink;

   public InputField(String text, int maxChars, int mode) {
      this.text = new StringBuffer(text);
      this.maxChars = maxChars;
      this.mode = mode;
      this.leftCommand = new SoftKey("Xóa", new ClearFieldAction(this));
   }

   /** Style 0 is the white box; any other draws the text without one. */
   public final void setInputMode(int style) {
      this.style = style;
   }

   public final void setStyle(int style) {
      this.style = style;
   }

   /** Shows at most this many pixels of the text, its end when it is longer. */
   public final void setWidthLimit(int pixels) {
      this.widthLimit = pixels;
   }

   public final void setMaxLength(int pixels) {
      this.setWidthLimit(pixels);
   }

   public final String getText() {
      return this.text.toString();
   }

   public final void clear() {
      this.text.setLength(0);
   }

   public final boolean handleKeys(boolean[] pressedKeys) {
      int c = GameCanvas.typedKeys[0];
      // Returns without consuming while input is locked or a transition runs, so the character
      // stays in the buffer for a later frame.
      if (c == 0 || ScrollScreen.inputLocked || ScrollScreen.transitioning) {
         return false;
      }
      // Cleared before the checks, so characters that are then ignored, such as control codes or
      // letters in mode 1, are dropped too.
      GameCanvas.typedKeys[0] = 0;
      if (c == 8) {
         if (this.text.length() > 0) {
            this.text.setLength(this.text.length() - 1);
         }
      } else if (c >= 32 && (this.mode != 1 || c >= '0' && c <= '9')) {
         // A lone "0" is replaced by the next digit, so typing '5' after it gives "5" rather than
         // "05".
         if (this.mode == 1 && this.text.toString().equals("0")) {
            this.text.setLength(0);
         }
         // Once maxChars is reached extra characters are dropped, yet the method still returns
         // true because the key was consumed.
         if (this.text.length() < this.maxChars) {
            this.text.append((char)c);
         }
      }
      return true;
   }

   public final void paint(Graphics g) {
      String shown = this.text.toString();
      if (this.mode == 2) {
         // One star per character, at most 34.
         shown = "**********************************".substring(0, Math.min(shown.length(), 34));
      }
      // Room is the box width less 6 px of padding, or widthLimit if that is smaller.
      int room = Math.min(this.width - 6, this.widthLimit);
      // Leading characters are removed one at a time until the rest fits, which keeps the last
      // characters and the caret after them in view.
      while (shown.length() > 0 && TextUtil.getWidth(shown) > room) {
         shown = shown.substring(1);
      }
      if (this.style == 0) {
         g.setColor(16777215);
         g.fillRect(this.x, this.y, this.width, this.height);
      }
      g.setColor(10068129);
      g.drawRect(this.x, this.y, this.width - 1, this.height - 1);
      // Centres the text vertically: a box 24 px high with a 14 px font puts it at y + 5.
      int textY = this.y + (this.height - TextUtil.fontHeight >> 1);
      TextUtil.drawString(g, shown, this.x + 3, textY, 0);
      // The counter cycles 0 to 9 and the caret shows on 0 to 4, so it is visible on half of the
      // painted frames.
      this.blink = (this.blink + 1) % 10;
      if (this.selected && this.blink < 5) {
         g.setColor(0);
         int caretX = this.x + 4 + TextUtil.getWidth(shown);
         g.drawLine(caretX, textY, caretX, textY + TextUtil.fontHeight - 1);
      }
   }

   public final void activate() {
   }

   public final boolean handleKey(int keyCode) {
      return false;
   }
}
