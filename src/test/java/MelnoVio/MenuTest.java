/*
 * Drives one running menu screen through the emulated phone with key codes, taps and drags, and
 * checks the menu's focus and current screen, the URLs it prints and the screens it opens. The
 * MIDlet is launched once for the class, so every test shares it. Before each test the menu's
 * fields are set back to the main screen with focus 0.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
    static MenuCanvas menu;

    @BeforeClass
    public static void start() throws Exception {
        // IOF is set to No in the JAD passed to the phone, and the check URL is given as an unused
        // string.
        Phone.launch("No", "unused");
        menu = (MenuCanvas) Phone.waitForScreen(MenuCanvas.class);
    }

    @Before
    public void onTheMainScreen() {
        // Written straight into the fields, since an earlier test may have left another screen
        // open or the focus moved.
        menu.currentScreen = menu.mainScreen;
        menu.focusIndex = 0;
    }

    static void waitForUrl(String url) throws Exception {
        // The printed buffer is never cleared, so text printed by an earlier test also satisfies
        // this wait.
        Phone.waitForPrinted("handle the following URL: " + url);
    }

    @Test
    public void keysMoveTheFocusOverEntriesAndAdStripsAndTapsOpenThem() throws Exception {
        // Two presses of -1 from index 0 must end on focusUpIndex, where -5 prints the top ad
        // link.
        Phone.keys(-1, -1);
        assertEquals(menu.focusUpIndex, menu.focusIndex);
        Phone.keys(-5);
        waitForUrl(Constants.topAdLink);

        // From focusUpIndex, nine presses of -2 must end on focusDownIndex.
        Phone.keys(-2, -2, -2, -2, -2, -2, -2, -2, -2);
        assertEquals(menu.focusDownIndex, menu.focusIndex);
        Phone.keys(-5);
        waitForUrl(Constants.bottomAdLink);

        // The entries are centred, so the middle of the screen is the top of the fourth one.
        Phone.tap(menu.screenWidth / 2, menu.screenHeight / 2 + 1);
        // One tap both moves the focus to the fourth entry and opens it.
        assertEquals(menu.disclaimerScreen, menu.currentScreen);
        assertEquals(3, menu.focusIndex);
    }

    @Test
    public void aboutOpensThePrivacyPolicyAndGoesBack() throws Exception {
        // Two presses of -2 from index 0 reach focus 2, which opens the about screen.
        Phone.keys(-2, -2, -5);
        assertEquals(menu.aboutScreen, menu.currentScreen);
        Phone.keys(-6);
        waitForUrl(Constants.privacy_Policy);
        Phone.keys(-7);
        assertEquals(menu.mainScreen, menu.currentScreen);

        // Focus is still 2, so -5 reopens about and the bottom-right tap must close it.
        Phone.keys(-5);
        Phone.tap(menu.screenWidth - 1, menu.screenHeight - 1);
        assertEquals(menu.mainScreen, menu.currentScreen);
    }

    /**
     * Forty presses are meant to reach the end of the text, and last > 0 proves it scrolled at
     * all. Then one more press must leave firstLine unchanged.
     */
    static void downKeysStopAtTheLastLines(ScrollableTextFieldExt field) throws Exception {
        for (int i = 0; i < 40; i++) {
            Phone.keys(-2);
        }
        int last = field.firstLine;
        assertTrue(last > 0);
        Phone.keys(-2);
        assertEquals(last, field.firstLine);
    }

    @Test
    public void disclaimerScrollsToItsLastLinesAndBackByKeysAndDrags() throws Exception {
        menu.focusIndex = 3;
        Phone.keys(-5);
        assertEquals(menu.disclaimerScreen, menu.currentScreen);
        final ScrollableTextFieldExt field = menu.disclaimer.field;
        downKeysStopAtTheLastLines(field);

        // Dragging down moves the text down, back to its first line.
        for (int y = 100; y < 130; y++) {
            Phone.phone().pointerDragged(10, y);
            Thread.sleep(30);
        }
        // The test waits for the drags to take effect and does not assert at once.
        Phone.waitFor(() -> field.firstLine == 0);

        Phone.tap(menu.screenWidth - 1, menu.screenHeight - 1);
        assertEquals(menu.mainScreen, menu.currentScreen);
    }

    @Test
    public void theTutorialScrollsToItsEndAndGoesBack() throws Exception {
        menu.focusIndex = 1;
        Phone.keys(-5);
        TutorialCanvas tutorial = (TutorialCanvas) Phone.waitForScreen(TutorialCanvas.class);
        downKeysStopAtTheLastLines(tutorial.field);
        Phone.keys(-7);
        Phone.waitForScreen(MenuCanvas.class);
    }

    @Test
    public void shareAsksForANumberThenSendsTheMessageToIt() throws Exception {
        menu.focusIndex = 4;
        Phone.keys(-5);
        TextBox number = (TextBox) Phone.waitForScreen(TextBox.class);
        // OK with an empty number brings up an Alert, and dismissing it must return to the same
        // TextBox.
        Phone.command("OK");
        Phone.phone().commandAction(Alert.DISMISS_COMMAND, Phone.waitForScreen(Alert.class));
        Phone.waitFor(() -> Phone.current() == number);

        number.setString("5550123");
        Phone.command("OK");
        // A different TextBox, the one for the message text, is expected next.
        Phone.waitFor(() -> Phone.current() != number && Phone.current() instanceof TextBox);
        ((TextBox) Phone.current()).setString("Play the quiz");
        Phone.command("Send");
        Phone.waitForPrinted("SMS stand-in: to sms://5550123: Play the quiz");
        assertEquals("Message sent.", ((Alert) Phone.waitForScreen(Alert.class)).getString());
        Phone.command("OK");
        Phone.waitForScreen(MenuCanvas.class);
    }
}
