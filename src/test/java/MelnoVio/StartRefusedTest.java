/*
 * Holds the check request open on a raw ServerSocket to prove the loading screen is shown while
 * waiting. It then answers No and expects the menu, an empty stored CheckADD, and an exit from the
 * last entry with no ad printed.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;

import org.junit.Test;

public class StartRefusedTest {
    /**
     * The timeout bounds the blocking accept if the MIDlet never posts.
     */
    @Test(timeout = 30000)
    public void anyOtherReplyGoesToTheMenuWithoutAdsAndExitsAtOnce() throws Exception {
        ServerSocket server = new ServerSocket(0);
        Phone.launch("Yes", "http://localhost:" + server.getLocalPort() + "/check");
        Socket post = server.accept();
        // The loading screen is up and painting while the server has not answered yet.
        final LoadingCanvas loading = (LoadingCanvas) Phone.waitForScreen(LoadingCanvas.class);
        Phone.waitFor(new Callable() {
            public Object call() {
                return Boolean.valueOf(loading.isShown());
            }
        });
        // Content-Length 2 matches the two bytes of No.
        post.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Length: 2\r\n\r\nNo".getBytes("UTF-8"));
        // Ends the response so the MIDlet's read completes.
        post.shutdownOutput();
        Phone.waitForScreen(MenuCanvas.class);
        assertEquals("", Configuration.Get("CheckADD"));

        Phone.keys(-2, -2, -2, -2, -2, -5);
        Phone.waitForPrinted("notifyDestroyed");
        assertTrue(Phone.printed.toString().indexOf("Ad stand-in") == -1);
    }
}
