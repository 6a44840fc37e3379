/*
 * Reads the popup on screen from ScrollScreen.inputLocked and Popup.current, so the tests can
 * compare its text or menu labels. waitForPopup polls through AppDriver.waitFor until an expected
 * text shows.
 */
package unnamed;

import main.AppDriver;

/**
 * What the open popup shows, for the tests: its text, or its menu labels.
 */
public final class Shown {
   /** The message or dialog text on screen, or null when no popup is open. */
   public static String popup() {
      if (!ScrollScreen.inputLocked || Popup.current == null) {
         return null;
      }
      StringBuffer text = new StringBuffer();
      // Lines are joined with single spaces, so an expected text puts a space between the popup's
      // lines.
      for (int i = 0; i < Popup.current.lines.length; ++i) {
         text.append(i > 0 ? " " : "").append(Popup.current.lines[i]);
      }
      return text.toString();
   }

   /** Waits for a popup showing text. */
   public static void waitForPopup(final String text) throws Exception {
      AppDriver.waitFor(text, new AppDriver.Condition() {
         public boolean holds() {
            return text.equals(popup());
         }
      });
   }

   public static String[] menu() {
      return ScrollScreen.inputLocked && Popup.current != null ? Popup.current.labels : null;
   }
}
