package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import approval.ApprovalServer;

public class StartRefusedTest {
    @Test
    public void anyOtherReplyGoesToTheMenuWithoutAdsAndExitsAtOnce() throws Exception {
        int port = StartTest.freePort();
        ApprovalServer.start("No", port);
        Phone.launch("Yes", "http://localhost:" + port + "/check");
        Phone.waitForScreen(LoadingCanvas.class);
        Phone.waitForScreen(MenuCanvas.class);
        assertEquals("", Configuration.Get("CheckADD"));

        Phone.keys(-2, -2, -2, -2, -2, -5);
        Phone.waitForPrinted("notifyDestroyed");
        assertTrue(Phone.printed.toString().indexOf("Ad stand-in") == -1);
    }
}
