/*
 * Sends reply types 4 to 6, each carrying a notice text that must show as a popup FIRE closes. It
 * then sends a type 55 reply with a URL, which must show the update popup and set
 * NetworkHandler.updateRequired. Once that popup is closed, the URL must reach the device and the
 * connection must end.
 */
package unnamed;

import static main.AppDriver.*;
import static org.junit.Assert.*;

import org.junit.Test;

import main.AppDriver;

/**
 * The server's notices. Closing the new-version notice (55) hands its URL to the device and ends
 * the app, so this class does nothing after it.
 */
public class ServerNoticeTest {
   @Test
   public void serverNoticesAreShownAndTheUpdateUrlHandedToTheDevice() throws Exception {
      AppDriver.start();
      for (int type = 4; type <= 6; ++type) {
         Reply notice = reply(type);
         notice.writeUTF("Thông báo " + type);
         notice.send();
         Shown.waitForPopup("Thông báo " + type);
         key(FIRE);
      }
      // This is checked before the 55 reply, so the later wait can only pass on the URL that reply
      // carried.
      assertNull(deviceRequest);
      Reply update = reply(55);
      update.writeUTF("http://example.invalid/app.jad");
      update.send();
      Shown.waitForPopup("Đã có phiên bản mới. Vui lòng cập nhật");
      assertTrue(NetworkHandler.updateRequired);
      key(FIRE);
      waitFor("the device request", new Condition() {
         public boolean holds() {
            return "http://example.invalid/app.jad".equals(deviceRequest);
         }
      });
      assertTrue("the far end sees the connection end", endedByApp());
   }
}
