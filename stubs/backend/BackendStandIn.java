/*
 * Stand-in for the app's own backend (the /apk-claw/app/... paths of network/ApiService): login codes, tokens,
 * user info, config, models, goods, credit packs, orders and the update check with the APK it names. Its data are the
 * plain JSON files beside it (the directory is the system property claw.backend.data, default stubs/backend).
 * Codes, tokens, users and orders live in memory. A new order stays unpaid until a test calls markPaid(orderNo).
 * Tests: new BackendStandIn(0) (a free port) and url(); the README start runs main(), on the port of claw.api.url.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendStandIn {
    private static final String API = "/apk-claw/app/";
    private final HttpServer http;
    private final Path dir = Path.of(System.getProperty("claw.backend.data", "stubs/backend"));
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();      // "+86 mobile" or email -> code sent
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();  // the same key -> user
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final JsonArray models = read("models.json").getAsJsonArray();
    private final JsonArray goods = read("goods.json").getAsJsonArray();
    private final JsonObject creditsPacks = read("credits-packs.json").getAsJsonObject();

    /** A server error: HTTP status and errMessage. */
    private static final class Fail extends Exception {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    public BackendStandIn(int port) throws IOException {
        for (JsonElement u : read("users.json").getAsJsonArray()) {
            JsonObject user = u.getAsJsonObject();
            users.put(user.has("email") ? user.get("email").getAsString()
                    : "+" + user.get("countryCode").getAsString() + " " + user.get("mobile").getAsString(), user);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    /** The last code "sent" to an email or to "+countryCode mobile", or null. */
    public String lastCode(String target) { return codes.get(target); }

    /** The payment for the order arrives: the goods are applied to its user and the order is COMPLETED. */
    public void markPaid(String orderNo) {
        JsonObject order = orders.get(orderNo), user = users.values().stream()
                .filter(u -> u.get("userId").equals(order.get("userId"))).findFirst().orElseThrow();
        JsonObject item = findGoods(order.get("goodsId").getAsInt());
        synchronized (user) {
            user.addProperty("surplusCredits", user.get("surplusCredits").getAsInt() + item.get("credits").getAsInt());
            if (item.has("days")) {  // a plan, not a credit pack
                user.addProperty("plan", item.get("plan").getAsString());
                user.addProperty("packageType", item.get("packageType").getAsString());
                user.addProperty("expiryTime", LocalDateTime.now().plusDays(item.get("days").getAsInt()).withNano(0)
                        .format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
                user.addProperty("isMember", true);
                user.addProperty("creditsPack", true);
            }
        }
        order.addProperty("payTime", LocalDateTime.now().withNano(0).toString());
        order.addProperty("orderStatus", 400);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/") && !path.contains("..")) {
                out = Files.readAllBytes(file(path.substring(7)));
                ex.sendResponseHeaders(200, out.length);
                ex.getResponseBody().write(out);
                ex.close();
                return;
            }
            JsonObject resp = new JsonObject();
            resp.addProperty("success", true);
            resp.add("data", new Gson().toJsonTree(answer(ex.getRequestMethod() + " " + path, ex)));
            out = resp.toString().replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
        } catch (Fail | RuntimeException e) {
            status = e instanceof Fail ? ((Fail) e).status : 500;
            JsonObject resp = new JsonObject();
            resp.addProperty("success", false);
            resp.addProperty("errCode", status == 200 ? "BAD_REQUEST" : String.valueOf(status));
            resp.addProperty("errMessage", e instanceof Fail ? e.getMessage() : e.toString());
            out = resp.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object answer(String route, HttpExchange ex) throws Fail, IOException {
        JsonObject body = "POST".equals(ex.getRequestMethod()) ? body(ex) : new JsonObject();
        switch (route) {
            case "POST " + API + "loginApi/v1/sendSms": return send(phone(body));
            case "POST " + API + "loginApi/v1/sendEmailCode": return send(text(body, "email"));
            case "POST " + API + "loginApi/v1/loginByMobile": return login(phone(body), text(body, "verifyCode"), body);
            case "POST " + API + "loginApi/v1/loginByEmail": return login(text(body, "email"), text(body, "code"), body);
            case "POST " + API + "loginApi/v1/logout":
                tokens.remove(user(ex).get("token").getAsString());
                return null;
            case "GET " + API + "userApi/v1/userInfo": {
                JsonObject user = user(ex).deepCopy();
                JsonObject model = findModel(user.get("modelId").getAsString());
                if (model != null) user.add("modelDisplayName", model.get("displayName"));
                return user;
            }
            case "GET " + API + "configApi/v1/config": return read("config.json");
            case "POST " + API + "modelApi/v1/list": return models;
            case "POST " + API + "modelApi/v1/updateUserModelId": {
                JsonObject user = user(ex);
                String modelId = text(body, "modelId");
                if (findModel(modelId) == null) throw new Fail(200, "unknown model: " + modelId);
                user.addProperty("modelId", modelId);
                return true;
            }
            case "GET " + API + "goodsApi/v1/goodsDetailList": {
                JsonArray categories = goods.deepCopy();
                JsonObject user = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
                for (JsonElement c : categories)  // the plan the user holds reads PURCHASED
                    for (JsonElement g : c.getAsJsonObject().getAsJsonArray("goodsList"))
                        if (user != null && g.getAsJsonObject().get("plan").equals(user.get("plan")))
                            g.getAsJsonObject().addProperty("status", 1);
                return categories;
            }
            case "GET " + API + "goodsApi/v1/creditsPackList": return creditsPacks;
            case "POST " + API + "orderApi/v1/paymentLink": {
                JsonObject user = user(ex);
                JsonObject item = findGoods(body.has("goodsId") ? body.get("goodsId").getAsInt() : -1);
                if (item == null) throw new Fail(200, "unknown goods");
                JsonObject order = new JsonObject();
                String orderNo = "NO" + System.currentTimeMillis() + random.nextInt(1000);
                order.addProperty("id", orders.size() + 1);
                order.addProperty("orderNo", orderNo);
                order.add("userId", user.get("userId"));
                order.add("goodsId", item.get("id"));
                order.add("goodsName", item.get("name"));
                order.add("amountTotal", item.get("amount"));
                order.addProperty("orderStatus", 0);
                orders.put(orderNo, order);
                JsonObject link = new JsonObject();
                link.addProperty("paymentLink", url() + "pay/" + orderNo);
                link.addProperty("orderNo", orderNo);
                return link;
            }
            case "GET " + API + "orderApi/v1/findByOrderNo": {
                JsonObject user = user(ex);
                String query = ex.getRequestURI().getQuery();
                String orderNo = query == null ? "" : query.replaceFirst("^(.*&)?orderNo=([^&]*).*$", "$2");
                JsonObject order = orders.get(orderNo);
                if (order == null || !order.get("userId").equals(user.get("userId"))) throw new Fail(200, "no such order");
                return order;
            }
            case "GET " + API + "configApi/v1/upgrade/check": {
                JsonObject update = read("update.json").getAsJsonObject();
                byte[] apk = Files.readAllBytes(file(update.get("file").getAsString()));
                update.addProperty("downloadUrl", url() + "files/" + update.remove("file").getAsString());
                try {
                    update.addProperty("sha256checksum",
                            HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(apk)));
                } catch (java.security.NoSuchAlgorithmException e) {
                    throw new IllegalStateException(e);
                }
                return update;
            }
            default: throw new Fail(404, "no such path: " + route);
        }
    }

    private String send(String target) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(target, code);
        System.out.println("[backend stand-in] code for " + target + ": " + code);
        return null;
    }

    private JsonObject login(String target, String code, JsonObject body) throws Fail {
        if (!code.equals(codes.get(target))) throw new Fail(200, "wrong verification code");
        codes.remove(target);
        JsonObject user = users.computeIfAbsent(target, t -> {
            JsonObject u = new JsonObject();
            u.addProperty("userId", UUID.randomUUID().toString());
            if (body.has("email")) u.add("email", body.get("email")); else u.add("mobile", body.get("mobile"));
            u.addProperty("plan", "Free");
            u.addProperty("surplusCredits", 0);
            u.addProperty("isMember", false);
            u.addProperty("upgrade", true);
            u.addProperty("creditsPack", false);
            u.add("modelId", models.get(0).getAsJsonObject().get("modelId"));
            return u;
        });
        String token = UUID.randomUUID().toString();
        user.addProperty("token", token);
        tokens.put(token, user);
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        result.add("userId", user.get("userId"));
        return result;
    }

    private JsonObject user(HttpExchange ex) throws Fail {
        JsonObject user = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
        if (user == null) throw new Fail(401, "not logged in");
        return user;
    }

    private JsonObject findModel(String modelId) {
        for (JsonElement m : models) if (m.getAsJsonObject().get("modelId").getAsString().equals(modelId)) return m.getAsJsonObject();
        return null;
    }

    private JsonObject findGoods(int id) {
        JsonArray all = creditsPacks.getAsJsonArray("goodsList").deepCopy();
        for (JsonElement c : goods) all.addAll(c.getAsJsonObject().getAsJsonArray("goodsList"));
        for (JsonElement g : all) if (g.getAsJsonObject().get("id").getAsInt() == id) return g.getAsJsonObject();
        return null;
    }

    private static String phone(JsonObject body) throws Fail {
        return "+" + (body.has("countryCode") ? body.get("countryCode").getAsString() : "86") + " " + text(body, "mobile");
    }

    private static String text(JsonObject body, String name) throws Fail {
        String value = body.has(name) ? body.get(name).getAsString().trim() : "";
        if (value.isEmpty()) throw new Fail(200, name + " is required");
        return value;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        JsonElement e = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private Path file(String name) { return dir.resolve(name); }

    /** A data file; "{base}" in it stands for this server's address (filled in when answered). */
    private JsonElement read(String name) {
        try {
            return JsonParser.parseString(Files.readString(file(name)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = URI.create(System.getProperty("claw.api.url", "http://127.0.0.1:8080/")).getPort();
        System.out.println("backend stand-in at " + new BackendStandIn(port).url());
    }
}
