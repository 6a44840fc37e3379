/*
 * Starts the game once per run. The canvas check makes a later startApp, after a pause, return at
 * once. The canvas is shown and its frame thread started before the network callback is set and
 * the connection begun.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.NetworkHandler;
import unnamed.SocketClient;

/**
 * The application: shows the canvas, starts its frame loop and connects to the game server named
 * by the Server-Address setting of the JAD.
 */
public class MainMidlet extends MIDlet {
   public static MainMidlet instance;
   private GameCanvas canvas;

   public static MainMidlet getInstance() {
      return instance;
   }

   protected void startApp() {
      if (this.canvas != null) {
         return;
      }
      instance = this;
      this.canvas = new GameCanvas();
      Display.getDisplay(this).setCurrent(this.canvas);
      new Thread(this.canvas).start();
      // The callback is set before connect, so ConnectTask's onConnected or onConnectFailed always
      // has a handler.
      SocketClient.getInstance().callback = new NetworkHandler();
      SocketClient.getInstance().connect(this.getAppProperty("Server-Address"));
   }

   protected void pauseApp() {
   }

   protected void destroyApp(boolean unconditional) {
      SocketClient.getInstance().disconnect();
   }

   /**
    * Disconnects first, then tells the platform the MIDlet is finished.
    */
   public void exitApp() {
      this.destroyApp(true);
      this.notifyDestroyed();
   }
}
