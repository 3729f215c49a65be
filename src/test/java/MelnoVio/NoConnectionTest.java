/*
 * Launches with IOF Yes and a check URL on a port StartTest.freePort has just released. It expects
 * the alert saying there is no data connection, then exits through the alert's Exit command.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class NoConnectionTest {
    @Test
    public void withNoServerAnAlertSaysSoAndItsCommandExits() throws Exception {
        Phone.launch("Yes", "http://localhost:" + StartTest.freePort() + "/check");
        Alert alert = (Alert) Phone.waitForScreen(Alert.class);
        assertEquals("Data connection unavailable", alert.getString());
        Phone.command("Exit");
        Phone.waitForPrinted("notifyDestroyed");
    }
}
