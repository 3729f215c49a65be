package MelnoVio;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Helpers shared by the screens.
 */
public class CommanFunctions implements CommandListener {
    private Command exitCommand = new Command("Exit", Command.EXIT, 1);

    /**
     * Shows the message in an alert that stays until its Exit command, which ends the app.
     */
    public void showAlertExit(String message) {
        Alert alert = new Alert("Error", message, null, AlertType.ERROR);
        alert.setTimeout(Alert.FOREVER);
        alert.addCommand(exitCommand);
        alert.setCommandListener(this);
        ApplicationMidlet.display.setCurrent(alert);
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == exitCommand) {
            ApplicationMidlet.midlet.destroyApp(true);
        }
    }
}
