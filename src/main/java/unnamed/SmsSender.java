/*
 * execute shows the waiting indicator and starts a worker thread, so the blocking send never runs
 * on the caller's thread.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * The "Đồng ý" key of an SMS prompt: sends the text through the Wireless Messaging API on its own
 * thread, then runs ok when the message went out and fail otherwise.
 */
final class SmsSender implements Action, Runnable {
   private String text;
   private String url;
   private Action ok;
   private Action fail;

   SmsSender(String text, String url, Action ok, Action fail) {
      this.text = text;
      this.url = url;
      this.ok = ok;
      this.fail = fail;
   }

   public final void execute() {
      ScrollScreen.showWaiting();
      new Thread(this).start();
   }

   public final void run() {
      MessageConnection connection = null;
      boolean sent = false;
      // Any failure, from opening the URL through send, leaves sent false and only prints the
      // stack trace.
      try {
         connection = (MessageConnection)Connector.open(this.url);
         TextMessage message = (TextMessage)connection.newMessage(MessageConnection.TEXT_MESSAGE);
         message.setPayloadText(this.text);
         connection.send(message);
         sent = true;
      } catch (Exception e) {
         e.printStackTrace();
      }
      // The connection is closed whether or not the send worked, and errors while closing are
      // ignored.
      try {
         if (connection != null) {
            connection.close();
         }
      } catch (Exception e) {
      }
      // transitioning is cleared before the callback, and ok or fail then runs on this worker
      // thread, not the caller's.
      ScrollScreen.transitioning = false;
      (sent ? this.ok : this.fail).execute();
   }
}
