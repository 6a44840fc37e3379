/*
 * Stand-in for the Wireless Messaging API (JSR 120), which is not on Maven Central: only the
 * members the app calls. What Connector.open("sms://<number>") returns.
 */
package javax.wireless.messaging;

import java.io.IOException;

/**
 * Lacks the receive, listener and binary-message members of the WMA interface.
 */
public interface MessageConnection extends javax.microedition.io.Connection {

    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message message) throws IOException;
}
