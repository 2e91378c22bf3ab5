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
 * data/ beside this file; scenes and rules kept per token in memory. Run from the project folder; main takes the port.
 */
public class StubServer {

    private static final Path DATA = Paths.get("stubs/server/stubserver/data");

    private final HttpServer server;

    /** token → that user's rules as the app sent them, in the order made; ids count up from 1. */
    public final Map<String, List<JsonObject>> rules = new HashMap<>();
    private int ruleIds;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/scenes", this::scenes);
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

    /** token → the scenes stored with it, as the app sent them (every field kept), ids counting up from 1. */
    public final Map<String, List<JsonObject>> scenes = new HashMap<>();
    private int sceneIds;

    /**
     * scenes: GET lists, POST stores a new one and answers it with its id, PUT replaces the one with
     * the body's id; scenes/{id}: DELETE; scenes/{id}/execute: POST. A token must be one that the
     * Gizwits stand-in's login gave (GizCloud, in this JVM); an unknown id answers 404.
     */
    private synchronized void scenes(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("token");
        if (!signedIn(token)) {
            send(exchange, 401, "{}");
            return;
        }
        List<JsonObject> list = scenes.computeIfAbsent(token, t -> new ArrayList<>());
        String method = exchange.getRequestMethod();
        // "", "/{id}" or "/{id}/execute"
        String rest = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
        String id = rest.replaceFirst("^/([^/]*).*", "$1");
        Gson gson = new Gson();
        if (rest.isEmpty() && "GET".equals(method)) {
            send(exchange, 200, gson.toJson(list));
        } else if (rest.isEmpty() && "POST".equals(method)) {
            JsonObject scene = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            scene.addProperty("id", String.valueOf(++sceneIds));
            list.add(scene);
            send(exchange, 200, gson.toJson(scene));
        } else if (rest.isEmpty() && "PUT".equals(method)) {
            JsonObject scene = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            int i = indexOf(list, "id", scene.has("id") ? scene.get("id").getAsString() : null);
            if (i >= 0) list.set(i, scene);
            send(exchange, i >= 0 ? 200 : 404, "{}");
        } else if (rest.equals("/" + id) && "DELETE".equals(method)) {
            int i = indexOf(list, "id", id);
            if (i >= 0) list.remove(i);
            send(exchange, i >= 0 ? 200 : 404, "{}");
        } else if (rest.equals("/" + id + "/execute") && "POST".equals(method)) {
            send(exchange, indexOf(list, "id", id) >= 0 ? 200 : 404, "{}");
        } else {
            send(exchange, 404, "{}");
        }
    }

    /** The place of the entry whose field key holds id, or -1. */
    private static int indexOf(List<JsonObject> list, String key, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get(key).getAsString().equals(id)) return i;
        }
        return -1;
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
        int i = indexOf(list, "rule_id", rule != null ? rule.get("rule_id").getAsString() : path.substring(path.lastIndexOf('/') + 1));
        if (i >= 0 && rule != null) {
            list.set(i, rule);
        } else if (i >= 0) {
            list.remove(i);
        }
        send(exchange, i >= 0 ? 200 : 404, "{}");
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
}
