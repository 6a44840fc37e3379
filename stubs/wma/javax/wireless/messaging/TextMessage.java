/*
 * Stand-in for the Wireless Messaging API (JSR 120), which is not on Maven Central: only the
 * members the app calls. A text message; its payload is the SMS text.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {

    void setPayloadText(String text);

    String getPayloadText();
}
