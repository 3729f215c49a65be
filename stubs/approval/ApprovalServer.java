/*
 * Stand-in for the approval server: a small HTTP server on this machine that answers every post
 * with the word it was started with (Yes or No).
 * Run: java -cp target/classes approval.ApprovalServer Yes 8089
 */
package approval;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ApprovalServer {
    public static HttpServer start(final String word, int port) throws java.io.IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                InputStream in = exchange.getRequestBody();
                StringBuffer body = new StringBuffer();
                int c;
                while ((c = in.read()) != -1) {
                    body.append((char) c);
                }
                System.out.println("Approval stand-in: " + exchange.getRequestMethod() + " " + body + " -> " + word);
                byte[] reply = word.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "Yes", args.length > 1 ? Integer.parseInt(args[1]) : 8089);
    }
}
