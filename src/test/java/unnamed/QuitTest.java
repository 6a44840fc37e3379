/*
 * Moves UP from the first login menu item to the last one and chooses it. The test then waits for
 * the client to disconnect and checks that the far end saw the app end the link.
 */
package unnamed;

import static main.AppDriver.*;
import static org.junit.Assert.*;

import org.junit.Test;

import main.AppDriver;

/**
 * Quitting from the login menu ends the app and its connection.
 */
public class QuitTest {
   @Test
   public void quittingEndsTheAppAndItsConnection() throws Exception {
      AppDriver.start();
      show(new LoginScreen());
      key(FIRE);
      key(UP);
      key(LEFT_SOFT);
      waitFor("the app to end", new Condition() {
         public boolean holds() {
            return !SocketClient.getInstance().connected;
         }
      });
      assertTrue("the far end sees the connection end", endedByApp());
   }
}
