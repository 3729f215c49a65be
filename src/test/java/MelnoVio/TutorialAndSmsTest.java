package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

public class TutorialAndSmsTest {
    static MenuCanvas menu;

    @BeforeClass
    public static void start() throws Exception {
        Phone.launch("No", "unused");
        menu = (MenuCanvas) Phone.waitForScreen(MenuCanvas.class);
    }

    @Test
    public void theTutorialScrollsToItsEndAndGoesBack() throws Exception {
        menu.focusIndex = 1;
        Phone.keys(-5);
        TutorialCanvas tutorial = (TutorialCanvas) Phone.waitForScreen(TutorialCanvas.class);
        for (int i = 0; i < 40; i++) {
            Phone.keys(-2);
        }
        int last = tutorial.field.firstLine;
        assertTrue(last > 0);
        Phone.keys(-2);
        assertEquals(last, tutorial.field.firstLine);
        Phone.keys(-7);
        Phone.waitForScreen(MenuCanvas.class);
    }

    @Test
    public void shareAsksForANumberThenSendsTheMessageToIt() throws Exception {
        menu.focusIndex = 4;
        Phone.keys(-5);
        TextBox number = (TextBox) Phone.waitForScreen(TextBox.class);
        Phone.command("OK");
        Phone.phone().commandAction(Alert.DISMISS_COMMAND, Phone.waitForScreen(Alert.class));
        Phone.waitFor(() -> Phone.current() == number);

        number.setString("5550123");
        Phone.command("OK");
        Phone.waitFor(() -> Phone.current() != number && Phone.current() instanceof TextBox);
        ((TextBox) Phone.current()).setString("Play the quiz");
        Phone.command("Send");
        Phone.waitForPrinted("SMS stand-in: to sms://5550123: Play the quiz");
        assertEquals("Message sent.", ((Alert) Phone.waitForScreen(Alert.class)).getString());
        Phone.command("OK");
        Phone.waitForScreen(MenuCanvas.class);
    }
}
