package MelnoVio;

import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Asks the approval server, at the address in the JAD's Check-URL attribute, whether ads are on.
 */
public class HTTPPost {
    private static HTTPPost instance;

    public static HTTPPost instanse() {
        if (instance == null) {
            instance = new HTTPPost();
        }
        return instance;
    }

    /**
     * Posts SMID, name and version and returns the reply text; throws when there is no connection.
     */
    public String HttpByPost() throws Exception {
        String url = ApplicationMidlet.midlet.getAppProperty("Check-URL");
        byte[] body = ("smid=" + ConfigValue.smid + "&name=" + ConfigValue.appName + "&version=" + ConfigValue.appVersion).getBytes("UTF-8");
        HttpConnection connection = null;
        try {
            connection = (HttpConnection) Connector.open(url);
            connection.setRequestMethod(HttpConnection.POST);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.openOutputStream();
            out.write(body);
            out.close();

            InputStream in = connection.openInputStream();
            StringBuffer reply = new StringBuffer();
            int c;
            while ((c = in.read()) != -1) {
                reply.append((char) c);
            }
            in.close();
            return reply.toString().trim();
        } finally {
            if (connection != null) {
                connection.close();
            }
        }
    }
}
