/* Stand-in for the app's HTTP service (RetrofitHelper's calls), which can't be had here (see README, "Stand-ins"). */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Serves the app's HTTP calls on 127.0.0.1: splash, notice and carousel from the JSON files in
 * data/ beside this file. Run from the project folder; main takes the port.
 */
public class StubServer {

    private static final Path DATA = Paths.get("stubs/server/stubserver/data");

    private final HttpServer server;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Path file = DATA.resolve(name + ".json");
        if ("GET".equals(exchange.getRequestMethod()) && name.matches("splash|notice|carousel")) {
            send(exchange, 200, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "{}");
        }
    }

    static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        new StubServer(Integer.parseInt(args[0])).start();
    }
}
