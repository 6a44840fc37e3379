/*
 * Holds static UI helpers: a theme colour lookup, a two-tone bar, a string splitter, and a hit
 * test that maps points in the bottom bar to three horizontal zones. The static block fills
 * themeColors with three identical rows and sets lineSpacing to 18.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class UiTheme {
   /**
    * The row of themeColors that getThemeColor reads; valid colour indices are 0..2.
    */
   private static int currentTheme = 2;
   private static int[][] themeColors;
   /**
    * Defaults to 0 until assigned, which shrinks the hit-test band to the bottom row.
    */
   public static int bottomBarHeight;
   public static int lineSpacing;

   static {
      int[] defaultColors = {13959124, 11730610, 13830409};
      int[][] paletteColors = {{10542066, 5618661, 3057109}, {10857471, 6055423, 3555561}, {10398710, 12632256, 6584555}, {16769186, 16765835, 16762482}, {10547916, 5629347, 2603638}};
      themeColors = new int[][]{{13751247, 12434877, 12434877}, {13751247, 12434877, 12434877}, {13751247, 12434877, 12434877}};
      String[] paletteNames = {"Xanh", "Xanh ngọc", "Tím", "Cam", "Xanh chuối"};
      lineSpacing = 18;
   }

   public static void drawProgressBar(Graphics g, int x, int y, int width, int height, int topColor, int bottomColor) {
      g.setColor(bottomColor);
      // Fills a 12 px column at (x+2, y+2): bottomColor over height-3 px, then topColor over the
      // top (height>>1)-2 px, so height 20 gives 17 and 8.
      g.fillRect(x + 2, y + 2, 12, height - 3);
      g.setColor(topColor);
      g.fillRect(x + 2, y + 2, 12, (height >> 1) - 2);
   }

   public static int getThemeColor(int index) {
      return themeColors[currentTheme][index];
   }

   public static String[] split(String text, String separator) {
      Vector parts = new Vector();

      // split("a,,b", ",") gives {"a", "", "b"}; text without the separator, even "", gives one
      // element.
      for(int index = text.indexOf(separator); index >= 0; index = text.indexOf(separator)) {
         parts.addElement(text.substring(0, index));
         text = text.substring(index + separator.length());
      }

      parts.addElement(text);
      String[] result = new String[parts.size()];
      if(parts.size() > 0) {
         for(int i = 0; i < parts.size(); ++i) {
            result[i] = (String)parts.elementAt(i);
         }

         return result;
      } else {
         return result;
      }
   }

   public static int hitTestZone(int x, int y) {
      // Both band edges are inclusive; points with x < 0 or outside the band return -1.
      if(y >= GameCanvas.screenHeight - bottomBarHeight && y <= GameCanvas.screenHeight) {
         if(x >= 0 && x < GameCanvas.thirdWidth) {
            return 10;
         }

         if(x >= GameCanvas.thirdWidth && x < GameCanvas.twoThirdsWidth) {
            return 9;
         }

         if(x >= GameCanvas.twoThirdsWidth) {
            return 11;
         }
      }

      return -1;
   }
}
