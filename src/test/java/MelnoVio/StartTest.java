/*
 * Launches against ApprovalServer answering Yes and expects one post, Yes stored as CheckADD, and
 * the start ad. After the server stops, startApp runs again without a second post, and Exit shows
 * the end ad before the MIDlet is destroyed.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import approval.ApprovalServer;

public class StartTest {
    /**
     * Binding port 0 lets the system pick a free port, and closing it frees that number for a
     * server.
     */
    static int freePort() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    static int posts() {
        // The limit of -1 keeps trailing empty pieces, so n occurrences give n + 1 pieces. For
        // example, one occurrence splits into 2 pieces and counts as 1.
        return Phone.printed.toString().split("Approval stand-in:", -1).length - 1;
    }

    @Test
    public void serverApprovalIsStoredShowsAdsAndSkipsTheServerNextLaunch() throws Exception {
        int port = freePort();
        HttpServer server = ApprovalServer.start("Yes", port);
        Phone.launch("Yes", "http://localhost:" + port + "/check");
        Phone.waitForScreen(MenuCanvas.class);
        assertEquals(1, posts());
        assertEquals("Yes", Configuration.Get("CheckADD"));
        assertTrue(Phone.printed.toString().indexOf("Ad stand-in: start ad") != -1);

        server.stop(0);
        ApplicationMidlet.midlet.startApp();
        Phone.waitForScreen(MenuCanvas.class);
        // The count is still 1, so the relaunch used the stored answer instead of posting.
        assertEquals(1, posts());

        // Exit is the last menu entry; approved, the end ad comes before the app ends.
        Phone.keys(-2, -2, -2, -2, -2, -5);
        Phone.waitForPrinted("Ad stand-in: end ad");
        Phone.waitForPrinted("notifyDestroyed");
    }
}
