/*
 * One writer thread drains a first-in first-out list of packets, so callers of enqueue never wait
 * on the socket.
 */
package unnamed;

import java.util.Vector;

/**
 * Writes the client's packets in the order they were sent, on its own thread, once the socket is
 * connected. Packets sent before that wait in the queue.
 */
final class SendQueue implements Runnable {
   private SocketClient client;
   private Vector queue = new Vector();
   private Thread thread;

   SendQueue(SocketClient client) {
      this.client = client;
   }

   /**
    * Appends at the tail and wakes the writer; any thread may call it, and nothing here drops a
    * packet.
    */
   final synchronized void enqueue(Packet packet) {
      this.queue.addElement(packet);
      this.notify();
   }

   /** Starts the writer thread, if it is not running yet. */
   final synchronized void start() {
      if (this.thread == null) {
         this.thread = new Thread(this);
         this.thread.start();
      }
   }

   public final void run() {
      while (true) {
         Packet packet;
         synchronized (this) {
            // Also wakes every 200 ms, because nothing calls notify when connected turns true; an
            // interrupt ends the thread and leaves queued packets unsent.
            while (this.queue.isEmpty() || !this.client.connected) {
               try {
                  this.wait(200);
               } catch (InterruptedException e) {
                  return;
               }
            }
            packet = (Packet)this.queue.elementAt(0);
            this.queue.removeElementAt(0);
         }
         // The send runs outside the lock, so enqueue is not held up while a packet is written;
         // busy is raised only around it.
         SocketClient.busy = true;
         SocketClient.sendVia(this.client, packet);
         SocketClient.busy = false;
      }
   }
}
