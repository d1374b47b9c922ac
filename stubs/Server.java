/*
 * Stand-in for the browser engine's server, which is not part of this source. It takes the engine
 * stand-in's posts (the lines target, page and parameters, then the bytes of a sent file): a page
 * request is answered with the content of the target address, fetched with the JDK; an overlay
 * request with one line made from what it received.
 * Run: java stubs/Server.java PORT   (listens on 127.0.0.1)
 */
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Server {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String[] lines = new String(body, StandardCharsets.ISO_8859_1).split("\n", 4);
            String target = utf8(lines[0]);
            byte[] reply;
            if (target.startsWith("overlay:")) {
                int file = lines.length > 3 ? lines[3].length() : 0;
                reply = (target.substring(8) + " " + utf8(lines[1]) + " " + utf8(lines[2]) + " " + file + " bytes").getBytes(StandardCharsets.UTF_8);
            } else {
                try (InputStream in = new URL(target).openStream()) {
                    reply = in.readAllBytes();
                } catch (Exception e) {
                    reply = e.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        System.out.println("listening on 127.0.0.1:" + args[0]);
    }

    static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }
}
