/* Stand-in for the app's HTTP service (RetrofitHelper's calls), which can't be had here (see README, "Stand-ins"). */
package stubserver;

import com.gizwits.gizwifisdk.api.GizCloud;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the app's HTTP calls on 127.0.0.1: splash, notice and carousel from the JSON files in
 * data/ beside this file; rules kept per token in memory. Run from the project folder; main takes the port.
 */
public class StubServer {

    private static final Path DATA = Paths.get("stubs/server/stubserver/data");

    private final HttpServer server;

    /** token → that user's rules as the app sent them, in the order made; ids count up from 1. */
    public final Map<String, List<JsonObject>> rules = new HashMap<>();
    private int ruleIds;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.createContext("/api/rules", this::rules);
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

    /** Rules: GET lists, POST makes a new rule_id, PUT replaces by the body's rule_id, DELETE rules/{id}. */
    private synchronized void rules(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("token");
        if (!signedIn(token)) {
            send(exchange, 401, "{}");
            return;
        }
        List<JsonObject> list = rules.computeIfAbsent(token, t -> new ArrayList<>());
        String method = exchange.getRequestMethod();
        if ("GET".equals(method)) {
            JsonArray array = new JsonArray();
            list.forEach(array::add);
            JsonObject body = new JsonObject();
            body.add("rules", array);
            send(exchange, 200, body.toString());
            return;
        }
        JsonObject rule = "DELETE".equals(method) ? null
                : new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        if ("POST".equals(method)) {
            rule.addProperty("rule_id", ++ruleIds);
            list.add(rule);
            send(exchange, 201, "{\"rule_id\":" + ruleIds + "}");
            return;
        }
        String path = exchange.getRequestURI().getPath();
        int id = rule != null ? rule.get("rule_id").getAsInt() : Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("rule_id").getAsInt() == id) {
                if (rule != null) {
                    list.set(i, rule);
                } else {
                    list.remove(i);
                }
                send(exchange, 200, "{}");
                return;
            }
        }
        send(exchange, 404, "{}");
    }

    /** A token is known when the Gizwits stand-in (GizCloud, in this JVM) gave it at sign-in. */
    private static boolean signedIn(String token) {
        return token != null && GizCloud.get().tokens.containsKey(token);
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
