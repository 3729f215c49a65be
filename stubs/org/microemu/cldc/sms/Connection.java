/*
 * Stand-in for the phone's SMS sending. It takes the place of microemu-jsr-120's class of the same
 * name (whose open gives null) by standing ahead of that jar on the classpath: it sends nothing,
 * but prints the address and the text of each message it is given.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {
    private String address;

    public javax.microedition.io.Connection open(String name) throws IOException {
        address = name;
        return this;
    }

    public Message newMessage(String type) {
        return newMessage(type, address);
    }

    public Message newMessage(String type, String messageAddress) {
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException("only text messages: " + type);
        }
        return new Text(messageAddress);
    }

    public int numberOfSegments(Message message) {
        return 1;
    }

    public Message receive() throws IOException {
        throw new IOException("SMS stand-in receives nothing");
    }

    public void send(Message message) throws IOException {
        System.out.println("SMS stand-in: to " + message.getAddress() + ": " + ((TextMessage) message).getPayloadText());
    }

    public void setMessageListener(MessageListener listener) throws IOException {
    }

    public void close() throws IOException {
    }

    private static class Text implements TextMessage {
        private String to, text;

        Text(String to) {
            this.to = to;
        }

        public String getAddress() {
            return to;
        }

        public void setAddress(String to) {
            this.to = to;
        }

        public java.util.Date getTimestamp() {
            return null;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
