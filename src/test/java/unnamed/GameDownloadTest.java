/*
 * Opens home row 4, answers type 39 with two games and checks the parsed entries. Each game is
 * sent as a url, a name, a description and a length-prefixed PNG. The test then focuses the second
 * game, presses left soft and polls until the url handed to the device is that game's url.
 */
package unnamed;

import static main.AppDriver.*;
import static org.junit.Assert.*;

import org.junit.Test;

import main.AppDriver;

/**
 * Game downloads: the list of games (39) and "Tải game", which hands the chosen game's url to the
 * device and then ends the app, so this class does nothing after it.
 */
public class GameDownloadTest {
   @Test
   public void theGameListHandsTheChosenGamesUrlToTheDevice() throws Exception {
      AppDriver.start();
      HomeScreen.selectedIndex = 4;
      show(new HomeScreen());
      key(FIRE);
      request(39);
      String[][] games = {{"http://example.invalid/bong.jar", "Bóng đá 3D", "Sút phạt, đá luân lưu"}, {"http://example.invalid/co.jar", "Cờ tướng", "Chơi với máy"}};
      Reply list = reply(39);
      list.writeByte(games.length);
      for (int i = 0; i < games.length; ++i) {
         list.writeUTF(games[i][0]);
         list.writeUTF(games[i][1]);
         list.writeUTF(games[i][2]);
         // Each image goes out as an int length followed by exactly that many bytes.
         byte[] png = png();
         list.writeInt(png.length);
         list.write(png);
      }
      list.send();
      waitForScreen(DownloadListScreen.class);
      assertEquals(2, DownloadListScreen.games.size());
      for (int i = 0; i < games.length; ++i) {
         GameEntry game = (GameEntry)DownloadListScreen.games.elementAt(i);
         assertEquals(games[i][0], game.url);
         assertEquals(games[i][1], game.name);
         assertEquals(games[i][2], game.description);
      }
      assertEquals(2, screen().widgets.size());
      key(DOWN);
      // DOWN moves focus from index 0 to 1, so the url expected below is the second game's.
      assertEquals(1, screen().focusIndex);
      key(LEFT_SOFT);
      waitFor("the device request", new Condition() {
         public boolean holds() {
            return "http://example.invalid/co.jar".equals(deviceRequest);
         }
      });
   }
}
