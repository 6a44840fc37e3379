/*
 * Owns one connection attempt and, once it succeeds, the reading loop, all on the thread that runs
 * it. It shares state with its SocketClient: it sets connecting, connected, input and
 * readerThread, and it starts the sender thread only after both streams are open. Every decoded
 * packet goes to callback.onPacket under the canvas's monitor, the same one held for frame updates
 * and painting.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

import main.GameCanvas;

/**
 * Opens the socket to host ("name:port") and then reads the server's packets until the
 * connection ends: a type byte, a two-byte length and the payload. Each packet goes to the
 * client's callback between two frames; callback.onConnected() tells of the connection,
 * onConnectFailed() of a failed attempt and onDisconnected() of a lost connection.
 */
final class ConnectTask implements Runnable {
   private SocketClient client;
   private String host;

   ConnectTask(SocketClient client, String host) {
      this.client = client;
      this.host = host;
   }

   public final void run() {
      SocketClient client = this.client;
      // Stays true while the socket opens; resetFor handles it on failure.
      client.connecting = true;
      try {
         SocketConnection socket = (SocketConnection)Connector.open("socket://" + this.host);
         SocketClient.setSocket(client, socket);
         client.input = socket.openDataInputStream();
         SocketClient.setOutput(client, socket.openDataOutputStream());
         // connected is set only after both streams exist.
         client.connected = true;
         client.connecting = false;
      } catch (Exception e) {
         e.printStackTrace();
         SocketClient.resetFor(client);
         client.callback.onConnectFailed();
         return;
      }
      // This thread becomes the reader, and the sender starts only now that the output stream
      // exists.
      client.readerThread = Thread.currentThread();
      SocketClient.getSender(client).start();
      client.callback.onConnected();
      try {
         DataInputStream input = client.input;
         while (true) {
            byte type = input.readByte();
            int length;
            // With encryption on, the type byte and both length bytes pass through decrypt in the
            // order they arrive, before the payload, so the cipher keeps its place. The length is
            // big-endian: bytes 0x01 and 0x2C give 300.
            if (client.encrypted) {
               type = SocketClient.decrypt(client, type);
               length = (SocketClient.decrypt(client, input.readByte()) & 0xff) << 8 | SocketClient.decrypt(client, input.readByte()) & 0xff;
            } else {
               // Unencrypted, the length is an unsigned big-endian short, from 0 to 65535.
               length = input.readUnsignedShort();
            }
            byte[] data = new byte[length];
            // Blocks until all bytes arrive; an end of stream throws and ends the loop.
            input.readFully(data);
            if (client.encrypted) {
               for (int i = 0; i < length; ++i) {
                  data[i] = SocketClient.decrypt(client, data[i]);
               }
            }
            client.bytesReceived += 5 + length;
            client.lastActivity = System.currentTimeMillis();
            // Before the canvas exists, the client itself serves as the lock.
            Object lock = GameCanvas.getInstance() == null ? client : GameCanvas.getInstance();
            synchronized (lock) {
               client.callback.onPacket(new Packet(type, data));
            }
         }
      } catch (Exception e) {
         // A failure after connected was already cleared reports nothing, so onDisconnected is not
         // called twice.
         if (client.connected) {
            SocketClient.resetFor(client);
            client.callback.onDisconnected();
         }
      }
   }
}
