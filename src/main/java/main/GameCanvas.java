/*
 * Routes keys, touches and frames through one thread. Key events only queue their codes, and the
 * loop thread turns at most one of them per frame into keyPressed, keyHeld and typedKeys before
 * ScreenManager.update reads them. Frame work and paint both hold this canvas's monitor, and
 * ConnectTask takes the same monitor for each packet, so screen state does not change during a
 * paint. The layout values are statics, recomputed from the width and height whenever the size
 * changes.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.ImageAssets;
import unnamed.SceneAnimator;

/**
 * The one full-screen canvas and its frame loop: the splash in state 0, then the screens of
 * ScreenManager in state 1. Keys are kept by index: 12 up, 13 down, 14 left, 15 right, 16 fire,
 * 17 left soft key, 18 right soft key; a typed character goes to typedKeys[0].
 */
public class GameCanvas extends Canvas implements Runnable {
   /**
    * The next six values come from recalcLayout; a 240 px wide screen gives centerX 120,
    * thirdWidth 80 and twoThirdsWidth 160.
    */
   public static int screenWidth;
   public static int screenHeight;
   public static int centerX;
   public static int centerY;
   public static int thirdWidth;
   public static int twoThirdsWidth;
   /** Keys pressed since the last frame; ScreenManager clears them after each one. */
   public static boolean[] keyPressed = new boolean[19];
   /**
    * True from the frame a key's press is handed on until its release event arrives.
    */
   public static boolean[] keyHeld = new boolean[19];
   /**
    * Holds one character code per frame, 0 when none; the loop resets it after each update.
    */
   public static int[] typedKeys = new int[1];
   /**
    * Set by a touch and not cleared by this class.
    */
   public static boolean pointerDown;
   /**
    * 0 runs the splash through SceneAnimator, 1 runs ScreenManager; update, paint and sizeChanged
    * all branch on it.
    */
   public static int screenState;
   private static GameCanvas instance;
   private static int pointerX;
   private static int pointerY;
   /** Keys wait here to be handed on one a frame, in the order they were pressed. */
   private static Vector pressedAhead = new Vector();

   public GameCanvas() {
      // Set first, so getInstance works for anything the rest of the constructor starts.
      instance = this;
      // The size is read after full-screen mode is set, so it covers the whole display.
      this.setFullScreenMode(true);
      screenWidth = this.getWidth();
      screenHeight = this.getHeight();
      recalcLayout();
      ImageAssets.loadImages();
      new SceneAnimator();
   }

   public static GameCanvas getInstance() {
      return instance;
   }

   public static void clearKeyPressed() {
      for (int i = 0; i < keyPressed.length; ++i) {
         keyPressed[i] = false;
      }
   }

   /**
    * Only reads the size; callers call recalcLayout themselves if they need the derived values.
    */
   public static void recalcSize() {
      screenWidth = instance.getWidth();
      screenHeight = instance.getHeight();
   }

   public static void recalcLayout() {
      centerX = screenWidth / 2;
      centerY = screenHeight / 2;
      thirdWidth = screenWidth / 3;
      twoThirdsWidth = screenWidth * 2 / 3;
   }

   /** One frame every 50 ms. Packets are handled under the same lock, between frames and paints. */
   public void run() {
      // The loop runs until the thread is interrupted.
      while (true) {
         synchronized (this) {
            if (screenState == 0) {
               SceneAnimator.update();
            } else {
               if (!pressedAhead.isEmpty()) {
                  // Only the oldest queued key is applied, so two quick presses reach the screens
                  // on separate frames.
                  this.press(((Integer)pressedAhead.elementAt(0)).intValue());
                  pressedAhead.removeElementAt(0);
               }
               ScreenManager.instance.update(keyPressed, keyHeld, typedKeys);
               // Cleared so that a typed character is seen for exactly one frame.
               typedKeys[0] = 0;
               // Called every frame with the last touched position, even when there was no new
               // touch.
               ScreenManager.handleTouch(pointerX, pointerY);
            }
         }
         // Repaint is outside the lock; serviceRepaints waits for paint, which takes the lock
         // itself.
         this.repaint();
         this.serviceRepaints();
         try {
            Thread.sleep(50);
         } catch (InterruptedException e) {
            return;
         }
      }
   }

   protected synchronized void paint(Graphics g) {
      if (screenState == 0) {
         SceneAnimator.drawBackground(g);
      } else {
         ScreenManager.instance.paint(g);
      }
   }

   /**
    * Only negative codes reach here, because press sends positive ones to typedKeys. -6 and -7 are
    * the soft keys; other codes map through the device's game actions, and -1 means the key is
    * ignored.
    */
   private int keyIndex(int keyCode) {
      switch (keyCode) {
         case -6:
            return 17;
         case -7:
            return 18;
      }
      switch (this.getGameAction(keyCode)) {
         case UP:
            return 12;
         case DOWN:
            return 13;
         case LEFT:
            return 14;
         case RIGHT:
            return 15;
         case FIRE:
            return 16;
      }
      return -1;
   }

   protected void keyPressed(int keyCode) {
      // Called on the event thread, so the code is only queued; run applies it under the lock.
      pressedAhead.addElement(new Integer(keyCode));
   }

   private void press(int keyCode) {
      // Positive codes are characters and never reach keyIndex.
      if (keyCode > 0 || keyCode == -8) {
         // -8 is the clear key, which deletes like a backspace.
         typedKeys[0] = keyCode > 0 ? keyCode : 8;
         return;
      }
      int index = this.keyIndex(keyCode);
      if (index != -1) {
         keyPressed[index] = keyHeld[index] = true;
      }
   }

   protected void keyReleased(int keyCode) {
      // Positive codes never set a held flag, so there is nothing to clear.
      int index = keyCode > 0 ? -1 : this.keyIndex(keyCode);
      if (index != -1) {
         keyHeld[index] = false;
      }
   }

   protected void pointerPressed(int x, int y) {
      // The position is kept until the next touch.
      pointerX = x;
      pointerY = y;
      pointerDown = true;
   }

   protected void sizeChanged(int w, int h) {
      // The layout is recalculated before the screens resize, so they see the new centre values.
      screenWidth = w;
      screenHeight = h;
      recalcLayout();
      if (screenState == 1) {
         ScreenManager.instance.resize(w, h);
      }
   }
}
