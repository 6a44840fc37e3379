/*
 * Stand-in for the Wireless Messaging API (JSR 120), which is not on Maven Central: only the
 * members the app calls. A message handed to MessageConnection.send.
 */
package javax.wireless.messaging;

/**
 * Declares none of the address and timestamp methods of the WMA Message.
 */
public interface Message {
}
