/*
 * Stand-in for the app's own REST backend, which does not exist here. It serves the paths that
 * com.dalbeza.drivstoff.appen.api.ApiControllerInterface declares, one handler per method, over the
 * JDK's com.sun.net.httpserver, with JSON through Gson. The work itself is in BackendState.
 * Errors answer {"status":<code>,"error":"<text>","message":"<text>"}.
 * Start: java -cp <classes>:<gson jar> backend.BackendServer <port>; the app finds it through
 * -Ddrivstoff.api.url=http://127.0.0.1:<port>/
 */
package backend;

import backend.BackendState.ApiException;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** One endpoint: its answer is serialized by Gson (a String becomes a JSON string). */
    private interface Handler {
        Object handle(Request request) throws ApiException;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }
    }

    /** Path parameters, query parameters and body of one call. */
    private static final class Request {
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        String body;

        String p(String name) {
            return path.get(name);
        }

        String q(String name) {
            return query.get(name);
        }

        boolean flag(String name) {
            return Boolean.parseBoolean(query.get(name));
        }

        int number(String name) throws ApiException {
            try {
                return Integer.parseInt(query.get(name));
            } catch (NumberFormatException e) {
                throw new ApiException(400, "Missing or invalid parameter " + name);
            }
        }

        JsonObject json() throws ApiException {
            try {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // answered below
            }
            throw new ApiException(400, "The body must be a JSON object");
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final BackendState state = new BackendState();
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        BackendState s = state;

        // Admin
        on("GET", "admin/{userId}/users/payment", r -> s.getAdminUsersForPayment(r.p("userId")));
        on("GET", "admin/{userId}/stations", r -> s.getAdminStations(r.p("userId"), r.number("stationType")));
        on("POST", "admin/{userId}/stations", r -> s.createOrUpdateStation(r.p("userId"), r.json()));
        on("DELETE", "admin/{userId}/stations/{stationId}", r -> s.deleteStation(r.p("userId"), r.p("stationId")));
        on("GET", "admin/{userId}/chats", r -> s.getAdminChats(r.p("userId")));

        // Config, countries, discounts
        on("GET", "config", r -> s.getConfig());
        on("GET", "countries", r -> s.getCountries());
        on("GET", "discounts", r -> s.getDiscounts());

        // Users
        on("GET", "users/{userId}", r -> s.getUser(r.p("userId")));
        on("POST", "users", r -> s.saveUser(r.json()));
        on("PATCH", "users/{userId}", r -> s.updateUser(r.p("userId"), r.json()));
        on("GET", "scores/total", r -> s.getScores("total", r.q("userId")));
        on("GET", "scores/monthly", r -> s.getScores("monthly", r.q("userId")));
        on("GET", "scores/weekly", r -> s.getScores("weekly", r.q("userId")));
        on("GET", "scores/daily", r -> s.getScores("daily", r.q("userId")));
        on("POST", "users/{userId}/referrals", r -> s.saveReferral(r.p("userId"), r.json()));
        on("GET", "users/{userId}/referrals", r -> s.getReferrals(r.p("userId")));
        on("POST", "users/{userId}/referrals/confirmed", r -> s.confirmReferral(r.p("userId"), r.q("fromUser")));
        on("POST", "users/{userId}/favourites/{stationId}", r -> s.saveFavourite(r.p("userId"), r.p("stationId")));
        on("DELETE", "users/{userId}/favourites/{stationId}", r -> s.removeFavourite(r.p("userId"), r.p("stationId")));
        on("POST", "users/{userId}/purchases/{productId}", r -> s.savePurchase(r.p("userId"), r.p("productId")));
        on("DELETE", "users/{userId}/purchases/{productId}", r -> s.removePurchase(r.p("userId"), r.p("productId")));
        on("POST", "users/{userId}/payments", r -> s.requestPayment(r.p("userId"), r.q("method")));

        // Stations
        on("GET", "stations", r -> s.getStations(r.number("stationType"), r.flag("includeDeleted"), r.q("lastUpdated")));
        on("GET", "stations/ads", r -> s.getStationAds(r.number("stationType")));
        on("POST", "stations/suggestions", r -> s.saveStationSuggestion(r.json()));
        on("POST", "stations/{stationId}/extras", r -> s.addStationExtras(r.p("stationId"), r.json()));

        // Logs (includeArchive is accepted and has no effect: this stand-in keeps no archive)
        on("GET", "logs", r -> s.getActionLogs(r.q("actionType"), r.q("userId"), r.q("details"), r.q("sort"),
                r.q("order"), r.query.containsKey("limit") ? r.number("limit") : 0));
        on("GET", "logs/prices/latest", r -> s.getLatestPriceUpdateLogs(r.q("userId"), r.q("stationId"),
                r.q("gasType"), r.flag("includeReports")));
        on("GET", "logs/statistics", r -> s.getStatisticLogs(r.q("stationId"), r.q("gasType")));
        on("POST", "logs/reports", r -> s.addWrongPriceReport(r.json()));

        // Prices
        on("POST", "prices/{userId}/updates", r -> s.priceAction(BackendState.PRICE_UPDATE, r.p("userId"),
                r.flag("free"), r.flag("scored"), r.json()));
        on("POST", "prices/{userId}/confirms", r -> s.priceAction(BackendState.CONFIRM, r.p("userId"),
                r.flag("free"), r.flag("scored"), r.json()));

        // Chats
        on("GET", "users/{userId}/chats", r -> s.getChatsForUser(r.p("userId")));
        on("GET", "chats/{chatId}", r -> s.getChat(r.p("chatId")));
        on("POST", "chats", r -> s.createChat(r.json()));
        on("POST", "chats/{chatId}/messages", r -> s.createChatMessage(r.p("chatId"), r.json()));
        on("PUT", "chats/{chatId}/messages/{messageId}/read", r -> s.readChatMessage(r.p("chatId"), r.p("messageId")));
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the backend on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.getPort() + "/");
    }

    private void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String json;
        try {
            Request request = new Request();
            Route route = match(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(), request);
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) request.query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
            request.body = read(exchange.getRequestBody());
            synchronized (state) {
                json = GSON.toJson(BackendState.clean(toJson(route.handler.handle(request))));
            }
        } catch (ApiException e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("status", e.status);
            error.addProperty("error", e.getMessage());
            error.addProperty("message", e.getMessage());
            json = GSON.toJson(error);
        } catch (RuntimeException e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("status", 500);
            error.addProperty("error", "Internal server error");
            error.addProperty("message", String.valueOf(e));
            json = GSON.toJson(error);
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The route for the method and path, filling the path parameters; else 404 or 405. */
    private Route match(String method, String rawPath, Request request) throws ApiException {
        String trimmed = rawPath.replaceAll("^/+|/+$", "");
        String[] parts = trimmed.split("/");
        boolean pathKnown = false;
        for (Route route : routes) {
            if (route.parts.length != parts.length) continue;
            Map<String, String> params = new HashMap<>();
            boolean same = true;
            for (int i = 0; i < parts.length && same; i++) {
                String part = route.parts[i];
                if (part.startsWith("{")) params.put(part.substring(1, part.length() - 1), decode(parts[i]));
                else same = part.equals(parts[i]);
            }
            if (!same) continue;
            pathKnown = true;
            if (route.method.equals(method)) {
                request.path.putAll(params);
                return route;
            }
        }
        if (pathKnown) throw new ApiException(405, "Method " + method + " is not allowed on /" + trimmed);
        throw new ApiException(404, "No endpoint /" + trimmed);
    }

    private static JsonElement toJson(Object result) {
        return result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result);
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }
}
