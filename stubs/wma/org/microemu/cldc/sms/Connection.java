/*
 * SMS stand-in for local runs and manual testing (a device feature; no message leaves this
 * machine). MicroEmulator 2.0.4 opens "sms://<number>" by loading org.microemu.cldc.sms.Connection
 * and calling open(url). send records the message: it prints "SMS to <number>: <text>" and appends
 * the line "<number>|<text>" to the file named by the system property sms.outbox (default
 * sms-outbox.txt in the working directory). A number that is empty or not all digits fails the send
 * with an IOException. This is also the path of top-ups, a billing service: nothing is paid and
 * nothing is credited, here or on the stand-in game server.
 */
package org.microemu.cldc.sms;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/** ClosedConnection is deprecated in MicroEmulator 2.0.4 but is still how it opens a scheme. */
@SuppressWarnings("deprecation")
public class Connection implements org.microemu.cldc.ClosedConnection, MessageConnection {

    private String number = "";

    /** name is the whole URL, e.g. "sms://8100" or "sms://8100:5000" (the port is dropped). */
    public javax.microedition.io.Connection open(String name) throws IOException {
        Connection connection = new Connection();
        String address = name.startsWith("sms://") ? name.substring("sms://".length()) : name;
        int colon = address.indexOf(':');
        connection.number = colon < 0 ? address : address.substring(0, colon);
        return connection;
    }

    public Message newMessage(String type) {
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException("only text messages are supported: " + type);
        }
        return new Text();
    }

    public void send(Message message) throws IOException {
        if (number.length() == 0 || !allDigits(number)) {
            throw new IOException("SMS not sent: bad number \"" + number + "\"");
        }
        // A null message is sent as empty text here, where WMA send throws NullPointerException.
        String text = message instanceof TextMessage ? ((TextMessage) message).getPayloadText() : null;
        // Newlines become spaces, so the recorded text can differ from the payload.
        text = text == null ? "" : text.replace('\n', ' ');
        System.out.println("SMS to " + number + ": " + text);
        Writer out = new OutputStreamWriter(
                new FileOutputStream(System.getProperty("sms.outbox", "sms-outbox.txt"), true), "UTF-8");
        try {
            out.write(number + "|" + text + "\n");
        } finally {
            out.close();
        }
    }

    /**
     * Closing does nothing, so send still works afterwards, unlike a closed WMA connection, which
     * throws IOException.
     */
    public void close() {
    }

    private static boolean allDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    private static final class Text implements TextMessage {
        private String text;

        public void setPayloadText(String text) {
            this.text = text;
        }

        public String getPayloadText() {
            return text;
        }
    }
}
