/*
 * Runs the socket client against AppDriver's loopback far end. A login sends name, password and
 * version, and a type 4 reply must show its text and end the wait. A hang-up must show the lost
 * notice, and a failed connect must show none. Connecting to the driver's port must then succeed.
 */
package unnamed;

import static main.AppDriver.*;
import static org.junit.Assert.*;

import java.io.DataInputStream;

import org.junit.Test;

import main.AppDriver;

/**
 * The socket client against a loopback far end: request and reply frames, and the connect, failed
 * and lost callbacks.
 */
public class NetworkTest {
   @Test
   public void aRequestGoesOutFramedAndItsReplyReachesTheScreen() throws Exception {
      AppDriver.start();
      show(new LoginScreen());
      type("minh");
      key(DOWN);
      type("123456");
      // Right soft on the login screen sends type 1.
      key(RIGHT_SOFT);
      DataInputStream sent = request(1);
      assertEquals("minh", sent.readUTF());
      assertEquals("123456", sent.readUTF());
      assertEquals("1.0.0", sent.readUTF());
      assertEquals(0, sent.available());
      assertTrue("waiting for the reply", ScrollScreen.transitioning);
      Reply refused = reply(4);
      refused.writeUTF("Sai mật khẩu");
      refused.send();
      Shown.waitForPopup("Sai mật khẩu");
      assertFalse(ScrollScreen.transitioning);
   }

   @Test
   public void aLostConnectionIsToldAndAFailedOneIsNot() throws Exception {
      AppDriver.start();
      show(new LoginScreen());
      assertTrue(NetworkHandler.connected);
      hangUp();
      Shown.waitForPopup("Mất kết nối. Vui lòng thử lại sau");
      assertFalse(NetworkHandler.connected);
      key(FIRE);
      SocketClient.getInstance().connect("localhost:1");
      // Gives the attempt to port 1 ten frames to end before the checks.
      frames(10);
      assertNull("a failed attempt shows nothing", Shown.popup());
      assertFalse(SocketClient.getInstance().connecting);
      SocketClient.getInstance().connect("localhost:" + port());
      // The far end must accept before the connected flag turns on.
      accept();
      waitFor("the connection", new Condition() {
         public boolean holds() {
            return NetworkHandler.connected;
         }
      });
   }
}
