/*
 * Stand-in for the app's own REST backend, which does not exist here: the data and the work behind
 * each endpoint of BackendServer. Everything lives in memory and starts from the classpath resource
 * /backend/seed.json (config, countries, discounts, stations with prices, station ads, staff users).
 * Keys starting with "_" are kept on the server and never sent. Times are epoch milliseconds, UTC.
 * Callers hold the lock (BackendServer synchronizes on this object).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class BackendState {

    /** An answer other than 200: the status and the text sent as "error" and "message". */
    static final class ApiException extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiException(int status, String text) {
            super(text);
            this.status = status;
        }
    }

    static final String NO_ENTITY = "No entity found";

    // Action codes as enums/UpdateActionType.kt has them
    static final String PRICE_UPDATE = "PriceUpdate";
    static final String PRICE_REPORT = "PriceReport";
    static final String CONFIRM = "ThumbsUp";
    static final String EXTRAS_UPDATE = "ExtrasUpdate";
    static final String REFERRAL = "Referral";

    // Codes of enums/AdminType.kt
    static final int STATION_MANAGER = 5;
    static final int GOD = 99;

    /** Written by the server only: saveUser and updateUser never take them from the app. */
    private static final Set<String> SERVER_OWNED = new HashSet<>(Arrays.asList(
            "id", "score", "ranking", "updates", "confirms", "referrals", "payoutSum", "payoutRequested",
            "payoutsApproved", "paymentMethod", "adminType", "banType", "createdAt", "favouriteStations",
            "purchasedProducts"));

    private static final List<String> STATION_FIELDS = Arrays.asList(
            "name", "brand", "location", "countryCode", "discountInfo", "latitude", "longitude", "pictureUrl",
            "pending", "deleted", "stationType", "extras");

    private final JsonObject config;
    private final JsonArray countries;
    private final JsonArray discounts;
    private final JsonArray stationAds;
    private final Map<Integer, JsonObject> stations = new TreeMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final List<JsonObject> logs = new ArrayList<>();
    private final List<JsonObject> referrals = new ArrayList<>();
    private final Set<String> confirmedReferrals = new HashSet<>();
    private final List<JsonObject> paymentRequests = new ArrayList<>();
    private final Map<Integer, JsonObject> chats = new TreeMap<>();
    private int nextStationId = 1;
    private int nextLogId = 1;
    private int nextReferralId = 1;
    private int nextChatId = 1;
    private int nextMessageId = 1;

    BackendState() {
        InputStream in = BackendState.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IllegalStateException("Missing classpath resource /backend/seed.json");
        }
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        countries = seed.getAsJsonArray("countries");
        discounts = seed.getAsJsonArray("discounts");
        stationAds = seed.getAsJsonArray("stationAds");
        for (JsonElement e : seed.getAsJsonArray("stations")) {
            JsonObject station = e.getAsJsonObject();
            long modified = 0;
            for (JsonElement p : prices(station)) {
                modified = Math.max(modified, lng(p.getAsJsonObject(), "lastUpdateTimestamp"));
            }
            station.addProperty("_modified", modified);
            stations.put((int) lng(station, "id"), station);
            nextStationId = Math.max(nextStationId, (int) lng(station, "id") + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            withUserDefaults(user);
            users.put(str(user, "id"), user);
        }
    }

    // region CONFIG, COUNTRIES, DISCOUNTS, ADS

    JsonObject getConfig() {
        return config;
    }

    JsonArray getCountries() {
        return countries;
    }

    JsonArray getDiscounts() {
        return discounts;
    }

    JsonArray getStationAds(int stationType) {
        JsonArray out = new JsonArray();
        for (JsonElement e : stationAds) {
            if (lng(e.getAsJsonObject(), "stationType") == stationType) out.add(e);
        }
        return out;
    }

    // endregion

    // region USERS

    JsonObject getUser(String userId) throws ApiException {
        return userOut(user(userId));
    }

    /** Creates the user; an id that already exists is merged like updateUser. */
    JsonObject saveUser(JsonObject body) throws ApiException {
        String id = str(body, "id");
        if (id == null || id.trim().isEmpty()) throw new ApiException(400, "Missing user id");
        JsonObject user = users.get(id);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("createdAt", now());
            users.put(id, user);
        }
        merge(user, body);
        withUserDefaults(user);
        return userOut(user);
    }

    JsonObject updateUser(String userId, JsonObject params) throws ApiException {
        JsonObject user = user(userId);
        merge(user, params);
        return userOut(user);
    }

    JsonArray getScores(String period, String userId) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        LocalDate from;
        switch (period) {
            case "daily": from = today; break;
            case "weekly": from = today.minusDays(today.getDayOfWeek().getValue() - 1); break;
            case "monthly": from = today.withDayOfMonth(1); break;
            default: from = null;
        }
        Map<String, Long> points = pointsSince(from == null ? Long.MIN_VALUE : from.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        List<String> ids = new ArrayList<>(points.keySet());
        ids.sort(Comparator.comparing((String id) -> -points.get(id)).thenComparing(id -> id));
        JsonArray out = new JsonArray();
        for (int i = 0; i < ids.size(); i++) {
            // The top 50, plus the asking user's own row wherever it is
            if (i < 50 || ids.get(i).equals(userId)) out.add(score(ids.get(i), points));
        }
        return out;
    }

    JsonObject saveReferral(String userId, JsonObject body) throws ApiException {
        user(userId);
        JsonObject referral = body.deepCopy();
        referral.addProperty("id", nextReferralId++);
        referral.addProperty("userId", userId);
        referrals.add(referral);
        return referral;
    }

    JsonArray getReferrals(String userId) throws ApiException {
        user(userId);
        JsonArray out = new JsonArray();
        for (JsonObject r : referrals) {
            if (userId.equals(str(r, "userId"))) out.add(r);
        }
        return out;
    }

    /** userId referred fromUser: the referrer gets the referral points, once per referred user. */
    JsonObject confirmReferral(String userId, String fromUser) throws ApiException {
        JsonObject referrer = user(userId);
        if (fromUser == null || fromUser.isEmpty()) throw new ApiException(400, "Missing fromUser");
        if (fromUser.equals(userId)) throw new ApiException(400, "A user cannot refer himself");
        if (!confirmedReferrals.add(fromUser)) throw new ApiException(409, "Referral already confirmed");
        long points = lng(config, "points_per_referral");
        addLog(REFERRAL, userId, null, null, "fromUser-" + fromUser, null, null, now(), points);
        inc(referrer, "score", points);
        inc(referrer, "referrals", 1);
        return userOut(referrer);
    }

    JsonObject saveFavourite(String userId, String stationId) throws ApiException {
        JsonObject user = user(userId);
        int id = station(stationId).get("id").getAsInt();
        JsonArray favourites = user.getAsJsonArray("favouriteStations");
        if (!favourites.contains(new JsonPrimitive(id))) favourites.add(id);
        JsonObject favourite = new JsonObject();
        favourite.addProperty("userId", userId);
        favourite.addProperty("stationId", id);
        return favourite;
    }

    String removeFavourite(String userId, String stationId) throws ApiException {
        JsonObject user = user(userId);
        int id = station(stationId).get("id").getAsInt();
        user.getAsJsonArray("favouriteStations").remove(new JsonPrimitive(id));
        return String.valueOf(id);
    }

    /** Only records the product; the user's level (adminType) is not changed by a purchase. */
    JsonObject savePurchase(String userId, String productId) throws ApiException {
        JsonObject user = user(userId);
        JsonArray products = user.getAsJsonArray("purchasedProducts");
        if (!products.contains(new JsonPrimitive(productId))) products.add(productId);
        JsonObject product = new JsonObject();
        product.addProperty("userId", userId);
        product.addProperty("productId", productId);
        return product;
    }

    String removePurchase(String userId, String productId) throws ApiException {
        user(userId).getAsJsonArray("purchasedProducts").remove(new JsonPrimitive(productId));
        return productId;
    }

    /** Moves the earned sum to "requested" for the given method ("bank", "paypal", "vipps"). */
    JsonObject requestPayment(String userId, String method) throws ApiException {
        JsonObject user = user(userId);
        if (!Arrays.asList("bank", "paypal", "vipps").contains(method)) {
            throw new ApiException(400, "Unknown payment method");
        }
        JsonElement signed = user.get("signedPaymentAgreement");
        if (signed == null || signed.isJsonNull() || !signed.getAsBoolean()) {
            throw new ApiException(400, "Payment terms and services were not agreed");
        }
        String pending = str(user, "paymentMethod");
        if (pending != null && !pending.isEmpty()) throw new ApiException(409, "A payment was already requested");
        double sum = dbl(user, "payoutSum");
        if (sum < dbl(config, "pay_minimum_sum")) {
            throw new ApiException(400, "Does not meet the minimum requirement for payment");
        }
        JsonObject request = new JsonObject();
        request.addProperty("userId", userId);
        request.addProperty("method", method);
        request.addProperty("sum", sum);
        request.addProperty("timestamp", now());
        paymentRequests.add(request);
        user.addProperty("payoutRequested", dbl(user, "payoutRequested") + sum);
        user.addProperty("payoutSum", 0.0);
        user.addProperty("paymentMethod", method);
        return userOut(user);
    }

    // endregion

    // region STATIONS

    JsonArray getStations(int stationType, boolean includeDeleted, String lastUpdated) throws ApiException {
        long since = parseTime(lastUpdated);
        JsonArray out = new JsonArray();
        for (JsonObject s : stations.values()) {
            if (lng(s, "stationType") != stationType || lng(s, "pending") == 1) continue;
            if (!includeDeleted && lng(s, "deleted") == 1) continue;
            if (lng(s, "_modified") >= since) out.add(s);
        }
        return out;
    }

    /** Sets the station's extras and writes an ExtrasUpdate log with "stationId-<id>" as details. */
    JsonObject addStationExtras(String stationId, JsonObject post) throws ApiException {
        JsonObject station = station(stationId);
        JsonObject user = activeUser(str(post, "userId"));
        JsonElement given = post.get("extras");
        JsonObject extras = given != null && given.isJsonObject() ? given.getAsJsonObject().deepCopy() : new JsonObject();
        long now = now();
        extras.addProperty("lastUpdateTimestamp", now);
        station.add("extras", extras);
        station.addProperty("_modified", now);
        long points = lng(config, "points_per_extras_update");
        addLog(EXTRAS_UPDATE, str(user, "id"), station, null, "stationId-" + lng(station, "id"), null,
                null, now, points);
        inc(user, "score", points);
        addPay(user, "pay_per_extras_update");
        return station;
    }

    /** A suggested station is stored as pending, with new ids for it and its prices. */
    JsonObject saveStationSuggestion(JsonObject body) {
        JsonObject station = new JsonObject();
        station.addProperty("id", nextStationId++);
        copyStationFields(station, body);
        station.addProperty("pending", 1);
        station.addProperty("deleted", 0);
        station.add("stationDetails", new JsonArray());
        mergePrices(station, body.get("stationDetails"), now());
        stations.put(station.get("id").getAsInt(), station);
        return station;
    }

    /**
     * Price update or confirmation ("ThumbsUp") of the price row of the body's type at the station with
     * the body's id (a price carries its station's id): sets the price
     * and its timestamp and logs it. Only a scored action (scored and not free) adds the config's
     * points and pay and counts in the user's updates or confirms.
     */
    JsonObject priceAction(String action, String userId, boolean free, boolean scored, JsonObject body)
            throws ApiException {
        JsonObject user = activeUser(userId);
        JsonObject station = stations.get((int) lng(body, "id"));
        JsonObject price = null;
        if (station != null) {
            for (JsonElement p : prices(station)) {
                if (String.valueOf(str(body, "type")).equals(str(p.getAsJsonObject(), "type"))) price = p.getAsJsonObject();
            }
        }
        if (price == null) throw new ApiException(404, NO_ENTITY);
        double value = dbl(body, "price");
        if (value > 0) price.addProperty("price", value);
        long now = now();
        price.addProperty("lastUpdateTimestamp", now);
        station.addProperty("_modified", now);
        boolean counts = scored && !free;
        boolean isUpdate = PRICE_UPDATE.equals(action);
        long points = counts ? lng(config, isUpdate ? "points_per_price_update" : "points_per_thumbs_up") : 0;
        String details = (isUpdate ? "Updated price by " : "Confirmed price by ") + str(user, "username");
        addLog(action, userId, station, str(price, "type"), details, dbl(price, "price"), null, now, points);
        if (counts) {
            inc(user, "score", points);
            inc(user, isUpdate ? "updates" : "confirms", 1);
            addPay(user, isUpdate ? "pay_per_update" : "pay_per_confirm");
        }
        return price;
    }

    // endregion

    // region LOGS

    /** Logs of one action type, filtered by user and details, sorted by a field and limited. */
    JsonArray getActionLogs(String actionType, String userId, String details, String sort, String order, int limit) {
        String action = actionCode(actionType);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject log : logs) {
            if (!action.equals(str(log, "action"))) continue;
            if (userId != null && !userId.isEmpty() && !userId.equals(str(log, "userId"))) continue;
            if (details != null && !details.isEmpty() && !details.equals(str(log, "details"))) continue;
            found.add(log);
        }
        String field = sort == null || sort.isEmpty() ? "timestamp" : sort;
        Comparator<JsonObject> byField = Comparator.comparingDouble(l -> dbl(l, field));
        found.sort("desc".equalsIgnoreCase(order) ? byField.reversed() : byField);
        return toArray(limit > 0 && found.size() > limit ? found.subList(0, limit) : found);
    }

    /**
     * The user's latest update and confirmation of this station's gas type, oldest first. With
     * includeReports also the user's latest report, preceded by the update log that it reported
     * (the report's details carry that log's id).
     */
    JsonArray getLatestPriceUpdateLogs(String userId, String stationId, String gasType, boolean includeReports) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject report = includeReports ? latest(PRICE_REPORT, userId, stationId, gasType) : null;
        if (report != null) {
            JsonObject reported = logById(str(report, "_reportedLogId"));
            if (reported != null) out.add(reported);
        }
        for (String action : new String[]{PRICE_UPDATE, CONFIRM}) {
            JsonObject log = latest(action, userId, stationId, gasType);
            if (log != null && !out.contains(log)) out.add(log);
        }
        if (report != null) out.add(report);
        return toArray(out);
    }

    /** Every update and confirmation of this station's gas type, oldest first. */
    JsonArray getStatisticLogs(String stationId, String gasType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject log : logs) {
            String action = str(log, "action");
            if ((PRICE_UPDATE.equals(action) || CONFIRM.equals(action)) && matches(log, null, stationId, gasType)) {
                out.add(log);
            }
        }
        out.sort(Comparator.comparingLong(l -> lng(l, "timestamp")));
        return toArray(out);
    }

    /**
     * 403 banned user, 404 no price update to report, 409 already reported since the last update,
     * 406 the last update is older than the config's report_price_timeout_minutes.
     */
    JsonObject addWrongPriceReport(JsonObject request) throws ApiException {
        JsonObject user = activeUser(str(request, "userId"));
        JsonObject station = station(str(request, "stationId"));
        String gasType = str(request, "gasType");
        String stationId = String.valueOf(lng(station, "id"));
        JsonObject lastUpdate = latest(PRICE_UPDATE, null, stationId, gasType);
        if (lastUpdate == null) throw new ApiException(404, "There is no price update to report");
        String lastUpdateId = String.valueOf(lng(lastUpdate, "id"));
        for (JsonObject log : logs) {
            if (PRICE_REPORT.equals(str(log, "action")) && str(user, "id").equals(str(log, "userId"))
                    && lastUpdateId.equals(str(log, "_reportedLogId"))) {
                throw new ApiException(409, "The price was already reported");
            }
        }
        long now = now();
        if (now - lng(lastUpdate, "timestamp") > lng(config, "report_price_timeout_minutes") * 60_000L) {
            throw new ApiException(406, "The price update is too old to be reported");
        }
        JsonObject report = addLog(PRICE_REPORT, str(user, "id"), station, gasType, "lastUpdateLogId-" + lastUpdateId,
                dbl(lastUpdate, "price"), lastUpdateId, now, 0);
        JsonObject response = new JsonObject();
        response.add("reportLog", report);
        response.add("lastUpdateLog", lastUpdate);
        return response;
    }

    // endregion

    // region ADMIN

    JsonArray getAdminUsersForPayment(String userId) throws ApiException {
        admin(userId, GOD);
        JsonArray out = new JsonArray();
        for (JsonObject user : users.values()) {
            String method = str(user, "paymentMethod");
            if (method != null && !method.isEmpty()) out.add(userOut(user));
        }
        return out;
    }

    /** All stations of the type that are not deleted, pending suggestions included. */
    JsonArray getAdminStations(String userId, int stationType) throws ApiException {
        admin(userId, STATION_MANAGER);
        JsonArray out = new JsonArray();
        for (JsonObject s : stations.values()) {
            if (lng(s, "stationType") == stationType && lng(s, "deleted") != 1) out.add(s);
        }
        return out;
    }

    /** A body without id (or id 0) creates a station; otherwise the station with that id is replaced. */
    JsonObject createOrUpdateStation(String userId, JsonObject body) throws ApiException {
        admin(userId, STATION_MANAGER);
        long id = lng(body, "id");
        JsonObject station;
        if (id == 0) {
            station = new JsonObject();
            station.addProperty("id", nextStationId++);
            station.add("stationDetails", new JsonArray());
            stations.put(station.get("id").getAsInt(), station);
        } else {
            station = station(String.valueOf(id));
        }
        copyStationFields(station, body);
        mergePrices(station, body.get("stationDetails"), now());
        return station;
    }

    /** Marks the station deleted, so that the apps drop it on their next station sync. */
    String deleteStation(String userId, String stationId) throws ApiException {
        admin(userId, STATION_MANAGER);
        JsonObject station = station(stationId);
        station.addProperty("deleted", 1);
        station.addProperty("_modified", now());
        return String.valueOf(lng(station, "id"));
    }

    JsonArray getAdminChats(String userId) throws ApiException {
        admin(userId, GOD);
        JsonArray out = new JsonArray();
        for (JsonObject chat : chats.values()) out.add(chatWithUsers(chat));
        return out;
    }

    // endregion

    // region CHATS

    JsonArray getChatsForUser(String userId) {
        JsonArray out = new JsonArray();
        for (JsonObject chat : chats.values()) {
            if (userId.equals(str(chat, "userId"))) out.add(chatWithUsers(chat));
        }
        return out;
    }

    JsonObject getChat(String chatId) throws ApiException {
        return chatWithUsers(chat(chatId));
    }

    /** Creates the chat with the messages it carries; the title defaults to the user's name. */
    JsonObject createChat(JsonObject body) throws ApiException {
        JsonObject owner = user(str(body, "userId"));
        JsonObject chat = new JsonObject();
        int id = nextChatId++;
        chat.addProperty("id", id);
        String title = str(body, "title");
        chat.addProperty("title", title != null ? title : str(owner, "username"));
        chat.addProperty("userId", str(owner, "id"));
        chat.addProperty("createdAt", now());
        chat.add("chatMessages", new JsonArray());
        chats.put(id, chat);
        JsonElement messages = body.get("chatMessages");
        if (messages != null && messages.isJsonArray()) {
            for (JsonElement m : messages.getAsJsonArray()) addMessage(chat, m.getAsJsonObject());
        }
        return chatWithUsers(chat);
    }

    JsonObject createChatMessage(String chatId, JsonObject body) throws ApiException {
        return messageWithUser(addMessage(chat(chatId), body));
    }

    /** Marks the message read (readReceipt 1). */
    JsonObject readChatMessage(String chatId, String messageId) throws ApiException {
        for (JsonElement m : chat(chatId).getAsJsonArray("chatMessages")) {
            JsonObject message = m.getAsJsonObject();
            if (String.valueOf(lng(message, "id")).equals(messageId)) {
                message.addProperty("readReceipt", 1);
                return messageWithUser(message);
            }
        }
        throw new ApiException(404, NO_ENTITY);
    }

    // endregion

    // region HELPERS

    private JsonObject user(String userId) throws ApiException {
        JsonObject user = userId == null ? null : users.get(userId);
        if (user == null) throw new ApiException(404, NO_ENTITY);
        return user;
    }

    /** A known user who is not banned (banType 0), else 403. */
    private JsonObject activeUser(String userId) throws ApiException {
        if (userId == null || userId.isEmpty()) throw new ApiException(400, "Missing userId");
        JsonObject user = user(userId);
        if (lng(user, "banType") != 0) throw new ApiException(403, "The user is banned");
        return user;
    }

    private void admin(String userId, int level) throws ApiException {
        if (lng(user(userId), "adminType") < level) throw new ApiException(403, "The user has no access");
    }

    private JsonObject station(String stationId) throws ApiException {
        JsonObject station = null;
        try {
            station = stations.get(Integer.parseInt(stationId));
        } catch (NumberFormatException ignored) {
            // an id that is no number matches no station
        }
        if (station == null) throw new ApiException(404, NO_ENTITY);
        return station;
    }

    private JsonObject chat(String chatId) throws ApiException {
        JsonObject chat = null;
        try {
            chat = chats.get(Integer.parseInt(chatId));
        } catch (NumberFormatException ignored) {
            // an id that is no number matches no chat
        }
        if (chat == null) throw new ApiException(404, NO_ENTITY);
        return chat;
    }

    private static JsonArray prices(JsonObject station) {
        JsonElement prices = station.get("stationDetails");
        return prices != null && prices.isJsonArray() ? prices.getAsJsonArray() : new JsonArray();
    }

    /** Copies the app's keys except the server-owned ones; a null value removes the key. */
    private static void merge(JsonObject user, JsonObject params) {
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            if (SERVER_OWNED.contains(e.getKey()) || e.getKey().startsWith("_")) continue;
            if (e.getValue().isJsonNull()) user.remove(e.getKey());
            else user.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    private static void withUserDefaults(JsonObject user) {
        for (String key : new String[]{"score", "updates", "confirms", "referrals", "stationType", "adminType", "banType"}) {
            if (!user.has(key)) user.addProperty(key, 0);
        }
        for (String key : new String[]{"payoutSum", "payoutRequested", "payoutsApproved"}) {
            if (!user.has(key)) user.addProperty(key, 0.0);
        }
        if (!user.has("signedPaymentAgreement")) user.addProperty("signedPaymentAgreement", false);
        for (String key : new String[]{"discounts", "favouriteStations", "purchasedProducts"}) {
            if (!user.has(key)) user.add(key, new JsonArray());
        }
        if (!user.has("customData")) {
            JsonObject customData = new JsonObject();
            customData.addProperty("latestVersioniOS", "");
            customData.addProperty("latestVersionAndroid", "");
            customData.addProperty("preferredGasTypeCars", "D");
            customData.addProperty("preferredGasTypeBoats", "D");
            user.add("customData", customData);
        }
        if (!user.has("notificationSettings")) {
            JsonObject settings = new JsonObject();
            settings.addProperty("meanPrice", false);
            settings.add("carSettings", new JsonArray());
            settings.add("boatSettings", new JsonArray());
            user.add("notificationSettings", settings);
        }
    }

    /** The user as sent: with the current total ranking. */
    private JsonObject userOut(JsonObject user) {
        JsonObject out = user.deepCopy();
        Map<String, Long> points = pointsSince(Long.MIN_VALUE);
        out.addProperty("ranking", ranking(points, points.getOrDefault(str(user, "id"), 0L)));
        return out;
    }

    private Map<String, Long> pointsSince(long from) {
        Map<String, Long> points = new HashMap<>();
        for (JsonObject log : logs) {
            long p = lng(log, "_points");
            String userId = str(log, "userId");
            if (p > 0 && userId != null && lng(log, "timestamp") >= from) points.merge(userId, p, Long::sum);
        }
        return points;
    }

    /** Competition ranking: 1 + the number of users with more points. */
    private static long ranking(Map<String, Long> points, long own) {
        long higher = 0;
        for (long p : points.values()) if (p > own) higher++;
        return higher + 1;
    }

    private JsonObject score(String userId, Map<String, Long> points) {
        JsonObject user = users.get(userId);
        JsonObject score = new JsonObject();
        score.addProperty("score", points.get(userId));
        score.addProperty("ranking", ranking(points, points.get(userId)));
        score.addProperty("username", user == null ? null : str(user, "username"));
        score.addProperty("userId", userId);
        score.addProperty("picture", user == null ? null : str(user, "picture"));
        return score;
    }

    private JsonObject addLog(String action, String userId, JsonObject station, String gasType, String details,
                              Double price, String reportedLogId, long timestamp, long points) {
        JsonObject log = new JsonObject();
        log.addProperty("id", nextLogId++);
        log.addProperty("userId", userId);
        if (station != null) {
            log.addProperty("stationId", lng(station, "id"));
            log.addProperty("stationType", lng(station, "stationType"));
        }
        log.addProperty("gasType", gasType);
        log.addProperty("action", action);
        log.addProperty("details", details);
        log.addProperty("price", price);
        log.addProperty("timestamp", timestamp);
        log.addProperty("_points", points);
        if (reportedLogId != null) log.addProperty("_reportedLogId", reportedLogId);
        logs.add(log);
        return log;
    }

    private JsonObject latest(String action, String userId, String stationId, String gasType) {
        JsonObject latest = null;
        for (JsonObject log : logs) {
            if (action.equals(str(log, "action")) && matches(log, userId, stationId, gasType)
                    && (latest == null || lng(log, "timestamp") >= lng(latest, "timestamp"))) {
                latest = log;
            }
        }
        return latest;
    }

    private static boolean matches(JsonObject log, String userId, String stationId, String gasType) {
        return (userId == null || userId.equals(str(log, "userId")))
                && String.valueOf(lng(log, "stationId")).equals(stationId)
                && (gasType == null || gasType.equals(str(log, "gasType")));
    }

    private JsonObject logById(String id) {
        for (JsonObject log : logs) {
            if (String.valueOf(lng(log, "id")).equals(id)) return log;
        }
        return null;
    }

    /** The action code of an UpdateActionType name or code ("ConfirmPrice" is stored as "ThumbsUp"). */
    private static String actionCode(String actionType) {
        return "ConfirmPrice".equals(actionType) ? CONFIRM : String.valueOf(actionType);
    }

    private void addPay(JsonObject user, String payKey) {
        String codes = String.valueOf(str(config, "country_codes_available_for_payment"));
        String country = str(user, "countryCode");
        if (codes.contains("ALL") || (country != null && !country.isEmpty() && codes.contains(country))) {
            user.addProperty("payoutSum", Math.round((dbl(user, "payoutSum") + dbl(config, payKey)) * 100) / 100.0);
        }
    }

    private static void copyStationFields(JsonObject station, JsonObject body) {
        for (String key : STATION_FIELDS) {
            JsonElement value = body.get(key);
            if (value == null || value.isJsonNull()) station.remove(key);
            else station.add(key, value.deepCopy());
        }
        for (String key : new String[]{"pending", "deleted", "stationType"}) {
            if (!station.has(key)) station.addProperty(key, 0);
        }
    }

    /**
     * Price rows matching a row of this station by gas type are changed (a changed price gets a new
     * timestamp); other rows are added with the station's id. Rows the body leaves out stay as they are.
     */
    private void mergePrices(JsonObject station, JsonElement given, long now) {
        JsonArray prices = prices(station);
        station.add("stationDetails", prices);
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                JsonObject price = null;
                for (JsonElement p : prices) {
                    if (price == null && String.valueOf(str(row, "type")).equals(str(p.getAsJsonObject(), "type"))) {
                        price = p.getAsJsonObject();
                    }
                }
                if (price == null) {
                    price = new JsonObject();
                    price.addProperty("id", lng(station, "id"));
                    price.addProperty("lastUpdateTimestamp", now);
                    prices.add(price);
                } else if (dbl(price, "price") != dbl(row, "price")) {
                    price.addProperty("lastUpdateTimestamp", now);
                }
                price.addProperty("type", str(row, "type"));
                price.addProperty("currency", row.has("currency") ? str(row, "currency") : "kr");
                price.addProperty("price", dbl(row, "price"));
                price.addProperty("deleted", lng(row, "deleted"));
            }
        }
        station.addProperty("_modified", now);
    }

    private JsonObject addMessage(JsonObject chat, JsonObject body) throws ApiException {
        JsonObject author = user(str(body, "userId"));
        JsonObject message = new JsonObject();
        message.addProperty("id", nextMessageId++);
        message.addProperty("chatId", lng(chat, "id"));
        message.addProperty("userId", str(author, "id"));
        message.addProperty("createdAt", now());
        message.addProperty("message", str(body, "message"));
        message.addProperty("readReceipt", 0);
        chat.getAsJsonArray("chatMessages").add(message);
        return message;
    }

    private JsonObject messageWithUser(JsonObject message) {
        JsonObject out = new JsonObject();
        out.add("chatMessage", message);
        JsonObject author = users.get(str(message, "userId"));
        if (author != null) out.add("user", userOut(author));
        return out;
    }

    /** The chat with its owner and every author of its messages. */
    private JsonObject chatWithUsers(JsonObject chat) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(str(chat, "userId"));
        for (JsonElement m : chat.getAsJsonArray("chatMessages")) ids.add(str(m.getAsJsonObject(), "userId"));
        JsonArray chatUsers = new JsonArray();
        for (String id : ids) {
            if (users.containsKey(id)) chatUsers.add(userOut(users.get(id)));
        }
        JsonObject out = new JsonObject();
        out.add("chat", chat);
        out.add("users", chatUsers);
        return out;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) out.add(o);
        return out;
    }

    private static void inc(JsonObject o, String key, long by) {
        o.addProperty(key, lng(o, key) + by);
    }

    /**
     * Epoch ms of a lastUpdated value: ISO-8601 UTC ("2021-03-31T12:00:00Z"; also with an offset, or
     * "yyyy-MM-dd HH:mm:ss" read as UTC) or epoch milliseconds. Blank or absent = from the start.
     */
    static long parseTime(String value) throws ApiException {
        if (value == null || value.trim().isEmpty()) return Long.MIN_VALUE;
        String v = value.trim();
        try {
            if (v.matches("\\d+")) return Long.parseLong(v);
            if (v.endsWith("Z")) return Instant.parse(v).toEpochMilli();
            if (v.matches(".*[+-]\\d\\d:?\\d\\d$")) return OffsetDateTime.parse(v).toInstant().toEpochMilli();
            return LocalDateTime.parse(v.replace(' ', 'T')).toInstant(ZoneOffset.UTC).toEpochMilli();
        } catch (RuntimeException e) {
            throw new ApiException(400, "Invalid lastUpdated: " + value);
        }
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long lng(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** A copy without the server's own "_" keys, at every depth. */
    static JsonElement clean(JsonElement e) {
        if (e == null) return JsonNull.INSTANCE;
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) out.add(clean(item));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (!m.getKey().startsWith("_")) out.add(m.getKey(), clean(m.getValue()));
            }
            return out;
        }
        return e;
    }

    // endregion
}
