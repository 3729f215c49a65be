/*
 * Drives the share flow across two text boxes. OK on the number box checks for a non-empty number
 * and hands it to the midlet's callSmsEnterPage. Send on the message box sends the text on a new
 * thread, and Back on either box returns to the menu. SMSSendInit must run before Send, since send
 * uses the display and number it stores. send reports the outcome in an alert whose OK is a new
 * command, so that command reaches the final branch of commandAction and returns to the menu.
 */
package MelnoVio;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sharing by SMS: a box for the phone number, then one for the message, which is sent to that
 * number.
 */
public class SMSSend implements CommandListener {
    public TextBox numberBoxScreen;
    public TextBox smsEnterScreen;

    private ApplicationMidlet midlet;
    private Display display;
    private String number;
    private Command okCommand = new Command("OK", Command.OK, 1);
    private Command sendCommand = new Command("Send", Command.OK, 1);
    private Command backCommand = new Command("Back", Command.BACK, 2);

    public SMSSend(ApplicationMidlet midlet) {
        this.midlet = midlet;
        numberBoxScreen = new TextBox("Phone number", "", 20, TextField.PHONENUMBER);
        numberBoxScreen.addCommand(okCommand);
        numberBoxScreen.addCommand(backCommand);
        numberBoxScreen.setCommandListener(this);

        smsEnterScreen = new TextBox("Message", "", 160, TextField.ANY);
        smsEnterScreen.addCommand(sendCommand);
        smsEnterScreen.addCommand(backCommand);
        smsEnterScreen.setCommandListener(this);
    }

    public void SMSSendInit(Display display, String countornumber) {
        this.display = display;
        this.number = countornumber;
        // Resets the message to the default invitation each time a share starts, discarding any
        // text from an earlier share.
        smsEnterScreen.setString("Try " + ConfigValue.appName + ", a cricket quiz for your phone.");
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == backCommand) {
            midlet.showMenu();
        } else if (command == okCommand) {
            String typed = numberBoxScreen.getString().trim();
            if (typed.length() == 0) {
                // Shows the warning, then returns to the number box so the user can type again.
                ApplicationMidlet.display.setCurrent(new Alert("Share", "Please enter a phone number.", null, AlertType.WARNING), numberBoxScreen);
            } else {
                midlet.callSmsEnterPage(typed);
            }
        } else if (command == sendCommand) {
            final String text = smsEnterScreen.getString();
            // Opening the connection and sending both block, so they run off the thread that
            // delivers commands; the text is read first, on that thread.
            new Thread() {
                public void run() {
                    send(text);
                }
            }.start();
        } else {
            // The OK of the alert that says how the sending went.
            midlet.showMenu();
        }
    }

    private void send(String text) {
        String result = "Message sent.";
        MessageConnection connection = null;
        try {
            connection = (MessageConnection) Connector.open("sms://" + number);
            TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setPayloadText(text);
            connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while opening or sending only changes the reported text, and the
            // connection is still closed below.
            result = "Message not sent.";
        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (Exception e) {
                }
            }
        }
        Alert alert = new Alert("Share", result, null, AlertType.INFO);
        alert.setTimeout(Alert.FOREVER);
        alert.addCommand(new Command("OK", Command.OK, 1));
        alert.setCommandListener(this);
        display.setCurrent(alert);
    }
}
