package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's content server, which can't be had here: a small HTTP server on
 * 127.0.0.1 that answers the app's requests (GET on the base URL, the route in the r parameter)
 * from the data files in stubs/standin/data, computing each answer from the request. Paths under
 * /img/ serve a placeholder picture. Runs alone (main, with a port) and inside tests (port 0).
 */
public class ApiServer {

    /** One route: the request's query parameters in, the response object (sent as JSON) out. */
    public interface Route {
        Object answer(Map<String, String> query) throws Exception;
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final Gson gson = new Gson();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server with every screen's routes. */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        BrandRoutes.register(server);
        FavoriteRoutes.register(server);
        CommentsRoutes.register(server);
        OrderRoutes.register(server);
        NineRoutes.register(server);
        DdqRoutes.register(server);
        HomeRoutes.register(server);
        CategoryRoutes.register(server);
        RankRoutes.register(server);
        return server;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void route(String name, Route route) {
        routes.put(name, route);
    }

    /** Reads data/NAME.json, with each "{base}" in it replaced by this server's base URL. */
    public JsonObject data(String name) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("data/" + name + ".json")) {
            String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", baseUrl());
            return new JsonParser().parse(text).getAsJsonObject();
        }
    }

    /** The usual envelope of an answer: status 0 and the data. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 0);
        body.put("msg", "");
        body.put("data", data);
        return body;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        int code = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/img/")) {
                try (InputStream in = ApiServer.class.getResourceAsStream("placeholder.png")) {
                    body = readAll(in);
                }
                type = "image/png";
            } else {
                Route route = routes.get(query.get("r"));
                if (route == null) {
                    code = 404;
                    body = ("{\"status\":404,\"msg\":\"no route " + query.get("r") + "\"}").getBytes(StandardCharsets.UTF_8);
                } else {
                    Object answer = route.answer(query);
                    String json = answer instanceof JsonElement ? answer.toString() : gson.toJson(answer);
                    body = json.getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            code = 500;
            body = ("{\"status\":500,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
