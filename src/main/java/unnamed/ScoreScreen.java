/*
 * Shows the result screen: a guide image, an avatar decoded from the first downloaded entry's
 * bytes when one exists, two fixed message lines and the static score, then a switch to a new
 * HomeScreen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.ScreenManager;

public final class ScoreScreen extends ScrollScreen {
   private String[] messages = new String[]{"Chúc mừng!", "Bạn đã có"};
   /**
    * A byte, so it prints as a number from -128 to 127.
    */
   public static byte score;
   private int tickCounter = 0;
   private Image avatarImage;

   public ScoreScreen() {
      if(ScreenManager.downloadedItems.size() > 0) {
         GameEntry entry = (GameEntry)ScreenManager.downloadedItems.elementAt(0);
         this.avatarImage = Image.createImage(entry.imageData, 0, entry.imageLength);
      }

   }

   public final void paint(Graphics g) {
      g.drawImage(ImageAssets.guideImages[0], GameCanvas.screenWidth / 2 - 40, GameCanvas.screenHeight / 2, 3);
      if(this.avatarImage != null) {
         g.drawImage(this.avatarImage, GameCanvas.screenWidth / 2 + 40, GameCanvas.screenHeight / 2 + 60, 3);
      }

      for(int i = 0; i < this.messages.length; ++i) {
         int x = GameCanvas.screenWidth / 2 - 40;
         // Lines are 20 px apart: y is screenHeight/2-24, then screenHeight/2-4, and the score
         // line follows at screenHeight/2+16.
         int y = GameCanvas.screenHeight / 2 + i * 20 - 24;
         Fonts.text.drawString(g, this.messages[i], x, y, 2);
      }

      Fonts.text.drawString(g, (new StringBuffer(String.valueOf(score))).append(" điểm!").toString(), GameCanvas.screenWidth / 2 - 40, GameCanvas.screenHeight / 2 + 20 - 4, 2);
      // switch to the next screen after about 50 frames
      if(this.tickCounter < 50) {
         // Counted per paint call, not per update; the switch is requested exactly once, at 49,
         // and the counter then stops at 50.
         ++this.tickCounter;
         if(this.tickCounter == 49) {
            ScreenManager.instance.showScreen(new HomeScreen(), true, true);
         }
      }

   }
}
