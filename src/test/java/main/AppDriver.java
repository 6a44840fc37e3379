/*
 * start writes a temporary JAD whose Server-Address names the listener's loopback port, boots the
 * emulator, then blocks in accept until the app connects. After that, request and Reply use the
 * app's framing: one type byte, an unsigned 16-bit length, then the payload. Tests send input
 * through key and type and wait on app state with waitFor, which checks under the same lock that
 * show uses. All state is static and shared by every test in the JVM, so a later test finds the
 * connection as an earlier one left it.
 */
package main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import unnamed.ScrollScreen;

/**
 * Runs the MIDlet in MicroEmulator's headless device, once per test JVM, connected to a loopback
 * far end that the test plays: it reads the app's request frames and writes reply frames. Keys go
 * through the canvas as the device sends them.
 */
public final class AppDriver {
   /**
    * Key codes for the navigation, fire, soft and clear keys; type passes characters by their char
    * value instead.
    */
   public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, CLEAR = -8;
   private static ServerSocket listener;
   private static Socket far;
   private static DataInputStream fromApp;
   private static DataOutputStream toApp;
   /**
    * The prefix of the emulator message that announces a platformRequest; the rest of the text is
    * the URL.
    */
   private static final String DEVICE_REQUEST = "MIDlet requests that the device handle the following URL:";
   /** The last URL the app asked the device to open with platformRequest. */
   public static volatile String deviceRequest;

   /** Starts the app, if not yet, and waits for the login screen and the connection. */
   public static synchronized void start() throws Exception {
      // A non-null listener means start has already run, so later calls return at once.
      if (listener != null) {
         return;
      }
      // Port 0 lets the OS pick a free port, and the socket is bound to loopback only.
      listener = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
      File jad = File.createTempFile("app", ".jad");
      jad.deleteOnExit();
      Writer writer = new FileWriter(jad);
      // Server-Address carries the chosen port, so the app connects to this test instead of a real
      // server.
      writer.write("MIDlet-Name: Football\nMIDlet-Vendor: unnamed\nMIDlet-Version: 1.0.0\nMIDlet-1: Football, /icon.png, main.MainMidlet\nServer-Address: localhost:" + listener.getLocalPort() + "\n");
      writer.close();
      // Set before the emulator starts, so AWT runs without a display.
      System.setProperty("java.awt.headless", "true");
      // Records the URL from each device-request message and ignores every other message.
      Message.addListener(new MessageListener() {
         public void showMessage(int level, String title, String text, Throwable e) {
            if (text.startsWith(DEVICE_REQUEST)) {
               deviceRequest = text.substring(DEVICE_REQUEST.length()).trim();
            }
         }
      });
      // Emulates a 240x320 screen, which StartTest checks; the system class loader makes the
      // MIDlet's classes the same ones the tests reference.
      Headless.main(new String[]{"--resizableDevice", "240", "320", "--appclassloader", "system", "--propertiesjad", jad.getPath(), "main.MainMidlet"});
      // The connection is taken before waiting for the screen; screenState 1 is also the state
      // waitFor needs before it paints.
      accept();
      waitFor("the login screen", new Condition() {
         public boolean holds() {
            return GameCanvas.screenState == 1;
         }
      });
   }

   /** Takes the app's (next) connection. */
   public static void accept() throws IOException {
      // Allows up to 10 s for the app to connect; reads then time out after 5 s, which request
      // reports as a missing request.
      listener.setSoTimeout(10000);
      far = listener.accept();
      far.setSoTimeout(5000);
      fromApp = new DataInputStream(far.getInputStream());
      toApp = new DataOutputStream(far.getOutputStream());
   }

   public static int port() {
      return listener.getLocalPort();
   }

   /** Whether the app closed its end of the connection. */
   public static boolean endedByApp() throws IOException {
      // Blocks up to the 5 s read timeout, and a timeout throws; a byte that does arrive is
      // consumed and lost.
      return fromApp.read() == -1;
   }

   /** Ends the connection from the far end. */
   public static void hangUp() throws IOException {
      // The streams are unusable after this until accept takes a new connection.
      far.close();
   }

   public interface Condition {
      boolean holds();
   }

   /** Waits, painting the current screen each frame, until the condition holds. */
   public static void waitFor(String what, Condition condition) throws Exception {
      // The deadline of 8 s is checked only after each poll, so the condition is always tried at
      // least once.
      long end = System.currentTimeMillis() + 8000;
      while (true) {
         // Locks the canvas, or the driver class before the canvas exists, the same lock show
         // takes.
         synchronized (GameCanvas.getInstance() == null ? AppDriver.class : GameCanvas.getInstance()) {
            if (GameCanvas.screenState == 1) {
               // The image is thrown away; this only runs the current screen's paint code.
               ScreenManager.instance.paint(Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight).getGraphics());
            }
            if (condition.holds()) {
               return;
            }
         }
         if (System.currentTimeMillis() > end) {
            throw new AssertionError("timed out waiting for " + what);
         }
         Thread.sleep(20);
      }
   }

   public static void waitForScreen(final Class type) throws Exception {
      waitFor(type.getName(), new Condition() {
         public boolean holds() {
            // isInstance also accepts subclasses, and it is false while currentScreen is null.
            return type.isInstance(ScreenManager.currentScreen);
         }
      });
   }

   /** Lets n frames pass. */
   public static void frames(int n) throws InterruptedException {
      // Sleeps 60 ms per frame without synchronizing with the app's loop.
      Thread.sleep(60L * n);
   }

   public static ScrollScreen screen() {
      return ScreenManager.currentScreen;
   }

   /** Shows a screen as a reply handler would, with no request in flight and no popup. */
   public static void show(ScrollScreen screen) throws Exception {
      synchronized (GameCanvas.getInstance()) {
         // Both flags are cleared first, because screens skip input while either is set.
         ScrollScreen.transitioning = false;
         ScrollScreen.inputLocked = false;
         ScreenManager.instance.showScreen(screen, true, true);
      }
      // Drops whatever requests the new screen sent when it opened.
      drain();
   }

   /** Presses a key (a device key code or a character) and lets its frame pass. */
   public static void key(int keyCode) throws InterruptedException {
      GameCanvas.getInstance().keyPressed(keyCode);
      // Press and release are sent together, then three frames pass for the app to act.
      GameCanvas.getInstance().keyReleased(keyCode);
      frames(3);
   }

   public static void type(String text) throws InterruptedException {
      for (int i = 0; i < text.length(); ++i) {
         // Each char goes through key as its own key code.
         key(text.charAt(i));
      }
   }

   /** Drops the requests the app has sent so far. */
   public static void drain() throws IOException, InterruptedException {
      frames(2);
      // Keeps skipping while bytes arrive, one frame apart; an available() of 0 ends the loop even
      // if a frame is still in transit.
      while (fromApp.available() > 0) {
         fromApp.skip(fromApp.available());
         frames(1);
      }
   }

   /** Reads the app's next request, which must be of this type, and returns its payload. */
   public static DataInputStream request(int type) throws IOException {
      int got;
      byte[] payload;
      try {
         // The frame is a type byte, an unsigned 16-bit length, then the payload; the bytes 9, 0,
         // 2 followed by two more are request 9 with a 2-byte payload.
         got = fromApp.readByte();
         payload = new byte[fromApp.readUnsignedShort()];
         fromApp.readFully(payload);
      } catch (SocketTimeoutException e) {
         throw new AssertionError("no request " + type + " was sent");
      }
      // The payload is read fully before the type check, so a request of the wrong type still
      // consumes its frame.
      if (got != type) {
         throw new AssertionError("request " + got + " was sent instead of " + type);
      }
      return new DataInputStream(new ByteArrayInputStream(payload));
   }

   /** A reply payload being written. */
   public static final class Reply extends DataOutputStream {
      private int type;

      public Reply(int type) {
         super(new ByteArrayOutputStream());
         this.type = type;
      }

      /** Sends the reply to the app. */
      public void send() throws IOException {
         // out is the ByteArrayOutputStream given to super, holding everything the test wrote
         // through the DataOutputStream methods.
         byte[] payload = ((ByteArrayOutputStream)this.out).toByteArray();
         toApp.writeByte(this.type);
         // The length goes out in 16 bits to match readUnsignedShort, so a payload must stay
         // within 65535 bytes.
         toApp.writeShort(payload.length);
         toApp.write(payload);
         toApp.flush();
      }
   }

   public static Reply reply(int type) {
      return new Reply(type);
   }

   /** A small valid PNG, as the server sends images. */
   public static byte[] png() throws IOException {
      // The image is left as created, since only its PNG encoding matters.
      java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      javax.imageio.ImageIO.write(image, "png", bytes);
      return bytes.toByteArray();
   }
}
