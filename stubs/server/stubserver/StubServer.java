/* Stand-in for the app's HTTP service (RetrofitHelper's calls), which can't be had here (see README, "Stand-ins"). */
package stubserver;

import com.gizwits.gizwifisdk.api.GizCloud;
import com.google.gson.Gson;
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
 * data/ beside this file. Run from the project folder; main takes the port.
 */
public class StubServer {

    private static final Path DATA = Paths.get("stubs/server/stubserver/data");

    private final HttpServer server;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/scenes", this::scenes);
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
        if (token == null || !GizCloud.get().tokens.containsKey(token)) {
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
            int i = indexOf(list, scene.has("id") ? scene.get("id").getAsString() : null);
            if (i >= 0) list.set(i, scene);
            send(exchange, i >= 0 ? 200 : 404, "{}");
        } else if (rest.equals("/" + id) && "DELETE".equals(method)) {
            int i = indexOf(list, id);
            if (i >= 0) list.remove(i);
            send(exchange, i >= 0 ? 200 : 404, "{}");
        } else if (rest.equals("/" + id + "/execute") && "POST".equals(method)) {
            send(exchange, indexOf(list, id) >= 0 ? 200 : 404, "{}");
        } else {
            send(exchange, 404, "{}");
        }
    }

    private static int indexOf(List<JsonObject> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("id").getAsString().equals(id)) return i;
        }
        return -1;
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
