/*
 * One test starts the shared app, checks the emulated screen size, and waits for the login screen
 * and the connection. It then plays the server by sending reply 117 with five UTF strings. It
 * waits on noticeText, the last string, and then checks the other four, which shows the order in
 * which the app reads them.
 */
package main;

import static main.AppDriver.*;
import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.LoginScreen;
import unnamed.NetworkHandler;

/**
 * The start: the MIDlet shows its canvas, the splash gives way to the login screen, and the app
 * connects to the server named in the JAD, whose strings the login screen then shows.
 */
public class StartTest {
   @Test
   public void theAppStartsOnTheLoginScreenAndTakesTheServerStrings() throws Exception {
      AppDriver.start();
      assertEquals(240, GameCanvas.screenWidth);
      assertEquals(320, GameCanvas.screenHeight);
      waitForScreen(LoginScreen.class);
      assertTrue(NetworkHandler.connected);
      // writeUTF puts a 2-byte length before each string's modified UTF-8 bytes, the form
      // DataInputStream.readUTF reads.
      Reply strings = reply(117);
      strings.writeUTF("Công ty A");
      strings.writeUTF("1 Phố B");
      strings.writeUTF("Hỗ trợ: 1900");
      strings.writeUTF("1900");
      strings.writeUTF("Chào");
      strings.send();
      waitFor("the strings", new Condition() {
         public boolean holds() {
            return "Chào".equals(LoginScreen.noticeText);
         }
      });
      assertEquals("Công ty A", LoginScreen.customerName);
      assertEquals("1 Phố B", LoginScreen.address);
      assertEquals("Hỗ trợ: 1900", LoginScreen.footerText);
      assertEquals("1900", LoginScreen.supportPhone);
   }
}
