/*
 * Stand-in for the fusion server, the game's own backend, which is not rebuilt here: a plain HTTP
 * server on 127.0.0.1 that answers the SDK's requests by the end of their path and keeps the last
 * request and answer on each path. Run its main for a manual try.
 */
package fusionserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class FusionServer implements HttpHandler {

    public static final String MANIFEST = "minifest.json";
    public static final String DEVICE_ACTIVE = "usr/deviceActive.do";
    public static final String ORDER = "union/order/submit.do";
    public static final String LOGIN = "api/v3/union/notice/login";
    public static final String GAME_INFO = "usr/updateGameInfo";

    private final HttpServer server;
    private final AtomicLong orderSequence = new AtomicLong();
    private final Map<String, String> lastRequests = new ConcurrentHashMap<>();
    private final Map<String, String> lastAnswers = new ConcurrentHashMap<>();
    private final Map<String, Long> roleCreated = new ConcurrentHashMap<>();

    private FusionServer() throws IOException {
        // Binds to loopback with port 0, so the system picks a free port on each start, and base()
        // reads that port back; callers must use base() rather than a fixed address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public static FusionServer start() throws IOException {
        return new FusionServer();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("fusion server stand-in at " + start().base());
    }

    /**
     * http://127.0.0.1:port, without a trailing slash.
     */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The query (GET) or body (POST) of the last request whose path ends with path, or null.
     */
    public String lastRequest(String path) {
        return lastRequests.get(path);
    }

    /**
     * The answer to the last request whose path ends with path, or null.
     */
    public String lastAnswer(String path) {
        return lastAnswers.get(path);
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Decodes k=v&k=v into a map.
     */
    public static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int index = pair.indexOf('=');
                String key = index < 0 ? pair : pair.substring(0, index);
                String value = index < 0 ? "" : pair.substring(index + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // Taken whole: URI would read the host part out of a path that starts with "//".
        String path = exchange.getRequestURI().toString().split("\\?")[0];
        String request = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                : exchange.getRequestURI().getRawQuery();
        JsonObject answer = null;
        for (String endpoint : new String[]{MANIFEST, DEVICE_ACTIVE, ORDER, LOGIN, GAME_INFO}) {
            if (path.endsWith("/" + endpoint)) {
                lastRequests.put(endpoint, request == null ? "" : request);
                answer = answer(endpoint, params(request));
                lastAnswers.put(endpoint, answer.toString());
            }
        }
        byte[] body = (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String endpoint, Map<String, String> params) {
        JsonObject answer = new JsonObject();
        switch (endpoint) {
            case MANIFEST:
                // Both the user host and the pay host point back at this same server, so every
                // later SDK call that follows the manifest lands here instead of on separate
                // hosts.
                answer.addProperty("api_user_host", base());
                answer.addProperty("api_pay_host", base());
                break;
            case DEVICE_ACTIVE:
                answer.addProperty("statusCode", 200);
                answer.addProperty("appID", params.get("appID"));
                break;
            case ORDER:
                JsonObject order = JsonParser.parseString(params.get("json")).getAsJsonObject();
                answer.addProperty("orderNo", "JH" + System.currentTimeMillis() + orderSequence.incrementAndGet());
                answer.addProperty("cpOrderNo", order.get("orderNo").getAsString());
                answer.addProperty("amount", order.get("amount").getAsString());
                answer.addProperty("notifyUrl", base() + "/notify");
                break;
            case LOGIN:
                String openUserId = params.get("openUserId");
                answer.addProperty("uid", "JH" + openUserId);
                answer.addProperty("userName", params.get("simpleCode") + "_" + openUserId);
                break;
            default:
                long now = System.currentTimeMillis();
                Long created = roleCreated.putIfAbsent(params.get("appId") + "/" + params.get("roleId"), now);
                answer.addProperty("statusCode", 200);
                answer.addProperty("createdTime", created == null ? now : created);
                answer.addProperty("updatedTime", now);
                break;
        }
        return answer;
    }
}
