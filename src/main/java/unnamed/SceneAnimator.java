/*
 * Runs the intro scene: a tiled background and two images that ease into place. One image rises
 * from below the screen to three quarters down, and the other drops from the top to 40 px above
 * the centre. All state is static; the constructor sets the start and target positions, so it must
 * run before update. Each update halves the gaps; once both images have settled, it re-reads the
 * canvas height, rebuilds the layout, clears keys, initialises ScreenManager and sets screenState
 * to 1.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.ScreenManager;

public final class SceneAnimator {
   private static int frameCounter = 0;
   private static int bannerY;
   private static int sunY;
   private static int bannerDelta;
   private static int sunDelta;
   private static int bannerTargetY;
   private static int sunTargetY;

   static {
      int[] steps = new int[]{2, 4, 8};
   }

   public SceneAnimator() {
      sunTargetY = GameCanvas.screenHeight / 2 - 40;
      bannerTargetY = GameCanvas.screenHeight / 2 + GameCanvas.screenHeight / 4;
      bannerY = GameCanvas.screenHeight + 40;
      sunY = -2;
   }

   public static void drawBackground(Graphics g) {
      int y;
      // Tiles start at multiples of the tile size from the top-left corner: for a 240x320 screen
      // the 322x119 tiles land at x 0 and y 238, 119 and 0.
      for(int x = GameCanvas.screenWidth % 322; x < GameCanvas.screenWidth + 322; x += 322) {
         for(y = GameCanvas.screenHeight % 119; y < GameCanvas.screenHeight + 119; y += 119) {
            g.drawImage(ImageAssets.backgrounds[0], GameCanvas.screenWidth - x, GameCanvas.screenHeight - y, 20);
         }
      }

      for(y = GameCanvas.screenWidth % 156; y < GameCanvas.screenWidth + 156; y += 156) {
         g.drawImage(ImageAssets.backgrounds[1], GameCanvas.screenWidth - y, GameCanvas.screenHeight, 36);
      }

      g.drawImage(ImageAssets.banners[0], GameCanvas.centerX, sunY, 3);
      g.drawImage(ImageAssets.banners[1], GameCanvas.screenWidth / 2, bannerY, 17);
   }

   public static void update() {
      GameCanvas.recalcSize();
      sunDelta = abs((sunTargetY - sunY) / 2);
      // A step of half the gap is taken until it would be under 2: for screenHeight 320 bannerY
      // goes 360, 300, 270, 255, 248, 244, 242, then snaps to 240.
      if((bannerDelta = abs((bannerY - bannerTargetY) / 2)) / 2 > 0) {
         bannerY -= bannerDelta;
      } else {
         bannerY = bannerTargetY;
      }

      if((sunDelta = abs((sunTargetY - sunY) / 2)) / 2 > 0) {
         sunY += sunDelta;
      } else {
         sunY = sunTargetY;
      }

      // once both images have settled, wait 30 frames before starting the game
      if(sunY == sunTargetY && bannerY == bannerTargetY) {
         // frameCounter is never reset, so the condition stays true on every later call.
         ++frameCounter;
         if(frameCounter >= 30) {
            GameCanvas.screenHeight = GameCanvas.getInstance().getHeight();
            GameCanvas.recalcLayout();
            GameCanvas.clearKeyPressed();
            ScreenManager.getInstance().initialize(GameCanvas.screenWidth, GameCanvas.screenHeight);
            GameCanvas.screenState = 1;
         }
      }

   }

   private static int abs(int value) {
      return value < 0?-value:value;
   }
}
