// Stand-in for the app's own HTTP server and the WeChat user-info host: plain JDK HttpServer, state in memory seeded from seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Every answer is {status, code, msg, data} as HttpClient parses it: status 0 and code 200 for a
 * handled request, data holding the inner {code, info, data|list|...} that the handlers read, with
 * inner code 100 for success. An unknown token answers status 1 (HttpClient reports -10).
 */
public class StubServer {
    private static final Gson GSON = new Gson();
    private final HttpServer http;
    /** The push socket, started alongside; it tells the bound app of each balance change. */
    private PushServer push;
    private final Map<String, Function<Req, JsonElement>> routes = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** Who is in which room: user id -> the machine whose room the user entered or last sent its heartbeat from, and when (ms). */
    private final Map<String, Map.Entry<String, Long>> online = new HashMap<>();
    private final Random random = new Random();
    /** Collections from seed.json (users, machines, coupons, cards, addresses, moments, ...), changed by the requests. */
    final JsonObject db;
    private int nextId = 1000;

    /** One request: its path, its parameters (JSON body, query or form) and the user its token names. */
    static final class Req {
        String path;
        JsonObject p = new JsonObject();
        JsonObject me;
        byte[] body;

        String s(String key) {
            JsonElement e = p.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        int i(String key, int dflt) {
            String v = s(key);
            try { return v == null || v.isEmpty() ? dflt : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return dflt; }
        }
    }

    private StubServer(int port) throws IOException {
        InputStream seed = StubServer.class.getResourceAsStream("seed.json");
        try (InputStream in = seed != null ? seed : new java.io.FileInputStream("stubs/server/seed.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // the machines' play instructions image (seed: playInstructionsImg), served among the files
        InputStream png = StubServer.class.getResourceAsStream("play_instructions.png");
        try (InputStream in = png != null ? png : new java.io.FileInputStream("stubs/server/play_instructions.png")) {
            files.put("/files/play_instructions.png", in.readAllBytes());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        routes();
    }

    public static StubServer start(int httpPort) {
        try {
            StubServer server = new StubServer(httpPort);
            server.http.start();
            server.push = PushServer.start(0);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The push socket's port, for the setting toparcade.push=127.0.0.1:port. */
    public int pushPort() {
        return push.port();
    }

    public void stop() {
        push.stop();
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The last login code "sent" to this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on http://127.0.0.1:" + server.port() + " (run the app with -Dtoparcade.api=http://127.0.0.1:" + server.port() + ")");
        System.out.println("push socket on 127.0.0.1:" + server.pushPort() + " (run the app with -Dtoparcade.push=127.0.0.1:" + server.pushPort() + ")");
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        r.body = ex.getRequestBody().readAllBytes();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(r.p, query);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        if (type != null && type.startsWith("multipart/")) {
            // the parameters' JSON part, then the file part, whose bytes become the upload
            int start = text.indexOf('{'), end = text.indexOf('}', start);
            if (start >= 0 && end > start) r.p = JsonParser.parseString(text.substring(start, end + 1)).getAsJsonObject();
            String raw = new String(r.body, StandardCharsets.ISO_8859_1);
            int file = raw.indexOf("\r\n\r\n", raw.indexOf("filename=")) + 4;
            int stop = raw.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), file);
            r.body = file > 3 && stop > file ? raw.substring(file, stop).getBytes(StandardCharsets.ISO_8859_1) : null;
        } else if (text.startsWith("{")) {
            r.p = JsonParser.parseString(text).getAsJsonObject();
        } else if (!text.isEmpty()) {
            form(r.p, text);
        }
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null) token = r.s("token");
        byte[] out;
        synchronized (this) {
            r.me = user(tokens.get(token));
            if (r.path.startsWith("/sns/")) {
                out = GSON.toJson(r.path.endsWith("access_token") ? wxAccessToken(r) : wxUserInfo(r)).getBytes(StandardCharsets.UTF_8);
            } else if (r.path.startsWith("/files/") && files.containsKey(r.path)) {
                out = files.get(r.path);
            } else if (r.path.equals(packagePath())) {
                out = updatePackage();
            } else if (r.path.startsWith("/protocol/") && find("protocols", "protocolCode", r.path.substring(10)) != null) {
                out = str(find("protocols", "protocolCode", r.path.substring(10)), "html").getBytes(StandardCharsets.UTF_8);
            } else {
                Function<Req, JsonElement> route = routes.get(r.path.substring(r.path.lastIndexOf('/')));
                JsonObject envelope = new JsonObject();
                if (route == null) {
                    envelope.addProperty("status", 0);
                    envelope.addProperty("code", 404);
                    envelope.addProperty("msg", "no such path " + r.path);
                } else if (r.me == null && !PUBLIC.contains(r.path.substring(r.path.lastIndexOf('/')))) {
                    envelope.addProperty("status", 1);
                    envelope.addProperty("code", 401);
                    envelope.addProperty("msg", "token invalid");
                } else {
                    envelope.addProperty("status", 0);
                    envelope.addProperty("code", 200);
                    envelope.addProperty("msg", "SUCCESS");
                    envelope.add("data", route.apply(r));
                }
                out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void form(JsonObject into, String text) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.addProperty(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static final java.util.Set<String> PUBLIC = java.util.Set.of("/api_login", "/sendApi", "/getDataInfoCommonApi",
            "/getDataInfoByCodeApi", "/getDataInfoByTimeApi", "/findProtocolCfgInfoByCodeApi", "/findAppLastVersionInfoApi");

    // ---------------------------------------------------------------- answers

    /** Inner success: {code:100, info, data}. */
    private static JsonObject ok(JsonElement data) {
        JsonObject o = fail(100, "成功");
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    private static JsonObject fail(int code, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("info", info);
        o.addProperty("msg", info);
        return o;
    }

    /** Inner success with the list under "list", as RechargeListBean, BillListBean and the label list read it. */
    private static JsonObject okList(JsonArray list) {
        JsonObject o = ok(list);
        o.add("list", list);
        return o;
    }

    private JsonArray all(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private JsonObject find(String name, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : all(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    private JsonArray mine(String name, Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all(name)) {
            if (r.me.get("userId").getAsString().equals(str(e.getAsJsonObject(), "userId"))) out.add(e);
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static JsonArray page(JsonArray list, Req r, String pageKey) {
        int size = r.i("pageSize", 20), from = r.i(pageKey, 0) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) out.add(list.get(i));
        return out;
    }

    private JsonArray where(JsonArray list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) if (value == null || value.equals(str(e.getAsJsonObject(), key))) out.add(e);
        return out;
    }

    private JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    /** ISO 8601 in UTC, which Gson reads into the beans' Date fields as well as their String ones. */
    private static String now() {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return iso.format(new Date());
    }

    /**
     * The claw machine: moves (1 up, 2 down, 3 left, 4 right) and stops (6) are recorded; the grab (37) ends the
     * game. The doll is caught when the claw was moved before the grab; the result (RefundBean fields, status "1"
     * caught, "0" missed) is kept for the settlement query and pushed to the player as MSG_GAME_RESULT.
     */
    private void clawCommand(JsonObject m, JsonObject player, int cmd) {
        if (cmd != 37) {
            m.getAsJsonArray("ops").add(cmd);
            return;
        }
        boolean moved = false;
        for (JsonElement op : m.getAsJsonArray("ops")) moved |= op.getAsInt() >= 1 && op.getAsInt() <= 4;
        JsonObject result = new JsonObject();
        result.add("machineInfoId", m.get("machineId"));
        result.add("userId", player.get("userId"));
        result.addProperty("status", moved ? "1" : "0");
        result.addProperty("refundNum", 0);
        if (moved) player.addProperty("userKnapsackBalance", num(player, "userKnapsackBalance") + 1);
        m.add("result", result);
        m.remove("playerId");
        String message = PushServer.message("MSG_GAME_RESULT", result.toString());
        push.push(str(player, "userId"), message);
        push.push(str(player, "userCode"), message);
    }

    /** Adds delta to one of the user's balances and writes the bill line the bill list shows. */
    private void pay(JsonObject user, String balance, int delta, String what) {
        user.addProperty(balance, num(user, balance) + delta);
        String message = PushServer.message(balance.equals("coinBalance") ? "MSG_BALANCE_GOLD" : balance.equals("babyBalance")
                ? "MSG_BALANCE_BABY" : "MSG_BALANCE_LOTTERY", String.valueOf(num(user, balance)));
        push.push(str(user, "userId"), message);
        push.push(str(user, "userCode"), message);
        JsonObject bill = new JsonObject();
        bill.addProperty("id", id());
        bill.addProperty("userId", str(user, "userId"));
        // the bill list reads billMoneyType 0 game coins, 1 doll coins, 2 lottery, and the amount in logNum
        bill.addProperty("billMoneyType", List.of("coinBalance", "babyBalance", "lotteryBalance").indexOf(balance));
        bill.addProperty("billType", delta < 0 ? "0" : "1");
        bill.addProperty("logNum", delta);
        bill.addProperty("logContent", what);
        bill.addProperty("lastUpdateTime", now());
        all("bills").add(bill);
    }

    private JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** A moment as a viewer sees it: its counts and the viewer's like and follow marks. */
    private JsonObject moment(JsonObject m, Req r) {
        JsonObject out = copy(m);
        JsonObject author = user(str(m, "userId"));
        if (author != null) for (String k : new String[]{"name", "userImg", "levelId", "whetherNoblePlayer", "personalLableName"}) out.add(k, author.get(k.equals("levelId") ? "levelNum" : k.equals("personalLableName") ? "personalLabelName" : k));
        JsonArray likes = m.has("likes") ? m.getAsJsonArray("likes") : new JsonArray();
        out.addProperty("thumbsNum", likes.size());
        out.addProperty("isThumbed", likes.contains(r.me.get("userId")) ? 1 : 0);
        out.addProperty("isFollowed", follows(str(r.me, "userId"), str(m, "userId")) ? 1 : 0);
        out.addProperty("commentNum", where(all("comments"), "momentId", str(m, "id")).size());
        out.remove("likes");
        return out;
    }

    private boolean follows(String from, String to) {
        for (JsonElement e : all("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "userId").equals(from) && str(f, "followedUserId").equals(to)) return true;
        }
        return false;
    }

    private JsonObject followedInfo(JsonObject u, Req r) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"userId", "userCode", "name", "userImg", "whetherNoblePlayer", "signDynamicImg", "userSign"}) o.add(k, u.get(k));
        o.add("levelId", u.get("levelNum"));
        o.addProperty("isFollowed", follows(str(r.me, "userId"), str(u, "userId")) ? 1 : 0);
        o.addProperty("followNum", where(all("follows"), "userId", str(u, "userId")).size());
        o.addProperty("fansNum", where(all("follows"), "followedUserId", str(u, "userId")).size());
        return o;
    }

    /** Users (all, or those among the given ids) ranked by one of their numbers, with the like marks of the rank lists. */
    private JsonObject ranking(Req r, String by, JsonArray among) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement e : all("users")) if (among == null || among.contains(e.getAsJsonObject().get("userId"))) users.add(e.getAsJsonObject());
        users.sort((a, b) -> num(b, by) - num(a, by));
        JsonArray beans = new JsonArray();
        int myRank = 0;
        for (JsonObject u : users) {
            JsonObject b = new JsonObject();
            for (String k : new String[]{"userId", "userCode", "name", "userImg", "levelNum", "vrankValue", "whetherNoblePlayer", "badgeLevel"}) b.add(k, u.get(k));
            b.addProperty("rankNum", num(u, by)); // the value the board ranks by, shown beside the position
            b.addProperty("billNum", num(u, "lotteryBalance"));
            String key = r.s("rankBigType") + "/" + r.s("rankType") + "/" + str(u, "userId");
            JsonArray likes = db.has("rankLikes") && db.getAsJsonObject("rankLikes").has(key) ? db.getAsJsonObject("rankLikes").getAsJsonArray(key) : new JsonArray();
            b.addProperty("likeNum", likes.size());
            b.addProperty("isLike", likes.contains(r.me.get("userId")) ? 1 : 0);
            JsonObject playing = find("machines", "playerId", str(u, "userId"));
            if (playing != null) b.add("machineId", playing.get("machineId")); // the room a ranked player is playing in
            if (u == r.me) myRank = beans.size() + 1;
            beans.add(b);
        }
        JsonObject o = new JsonObject();
        o.addProperty("rankNo", myRank);
        o.addProperty("rankNum", num(r.me, by));
        o.addProperty("totalNum", beans.size());
        o.addProperty("userCode", str(r.me, "userCode"));
        o.add("rankingList", beans);
        return o;
    }

    private JsonObject machineDetail(JsonObject m) {
        JsonObject o = copy(m);
        o.addProperty("queueSize", queue(str(m, "machineId")).size());
        // "0" (热玩中) while a user plays it, with that player's picture and code, else "1" (idle)
        JsonObject player = user(str(m, "playerId"));
        o.addProperty("status", player != null ? "0" : "1");
        if (player != null) for (String k : new String[]{"userImg", "userCode"}) o.add(k, player.get(k));
        // the play instructions image is a file the stand-in serves
        if (m.has("playInstructionsImg")) o.addProperty("playInstructionsImg", "http://127.0.0.1:" + port() + str(m, "playInstructionsImg"));
        return o;
    }

    private JsonArray queue(String machineId) {
        JsonObject queues = db.has("queues") ? db.getAsJsonObject("queues") : new JsonObject();
        db.add("queues", queues);
        if (!queues.has(machineId)) queues.add(machineId, new JsonArray());
        return queues.getAsJsonArray(machineId);
    }

    /** Machines of a big type grouped by machine type, as MachineClassificationBean. */
    private JsonObject classifications(Req r, boolean freeOnly) {
        JsonArray types = new JsonArray();
        Map<String, JsonObject> byType = new HashMap<>();
        for (JsonElement e : all("machines")) {
            JsonObject m = e.getAsJsonObject();
            if (r.p.has("mType") && r.i("mType", 0) != num(m, "bigType")) continue;
            if (freeOnly && (str(m, "playerId") != null || queue(str(m, "machineId")).size() > 0)) continue;
            JsonObject t = byType.get(str(m, "mtypeCode"));
            if (t == null) {
                t = new JsonObject();
                t.add("typeId", m.get("mtypeCode"));
                t.add("mtypeCode", m.get("mtypeCode"));
                t.add("mtypeName", m.get("mtypeName"));
                t.add("children", new JsonArray());
                byType.put(str(m, "mtypeCode"), t);
                types.add(t);
            }
            t.getAsJsonArray("children").add(machineDetail(m));
        }
        JsonObject o = new JsonObject();
        // 1 while the user holds a machine locked, which shows the lists' room-lock button
        o.addProperty("isLock", r.me != null && find("machines", "lockedBy", str(r.me, "userId")) != null ? 1 : 0);
        o.add("machineDatas", types);
        return o;
    }

    private JsonObject userOf(Req r, String key) {
        JsonObject u = find("users", "userCode", r.s(key));
        return u != null ? u : user(r.s(key));
    }

    // ---------------------------------------------------------------- routes (keyed by the last path segment)

    private void routes() {
        // account
        routes.put("/sendApi", r -> {
            String phone = r.s("phoneNumber");
            if (phone == null || !phone.matches("1\\d{10}")) return fail(101, "手机号格式错误");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            System.out.println("[stand-in server] SMS to " + phone + ": login code " + code);
            return ok(null);
        });
        routes.put("/api_login", r -> {
            String phone = r.s("phoneNumber"), openid = r.s("userOpenid"), sms = r.s("smsCode");
            JsonObject u;
            if (sms != null && !sms.isEmpty()) {
                if (!sms.equals(smsCodes.get(phone))) return fail(102, "验证码错误");
                smsCodes.remove(phone);
                u = find("users", "mobile", phone);
            } else {
                // a WeChat openid, a known one, or a test account (loginType 6), whose user is made on its first login
                if (openid == null || openid.isEmpty() || !"6".equals(r.s("loginType")) && !wxTokens.containsValue(openid) && find("users", "openid", openid) == null) return fail(103, "登录失败");
                u = find("users", "openid", openid);
            }
            if (u == null) {
                u = copy(db.getAsJsonObject("newUser"));
                u.addProperty("userId", "u" + id());
                u.addProperty("userCode", nextId++);
                u.addProperty("mobile", phone);
                u.addProperty("openid", openid);
                if (r.s("name") != null && !r.s("name").isEmpty()) u.addProperty("name", r.s("name"));
                if (r.s("headimgurl") != null) u.addProperty("userImg", r.s("headimgurl"));
                u.addProperty("pid", r.s("pid"));
                all("users").add(u);
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, str(u, "userId"));
            JsonObject info = new JsonObject();
            info.addProperty("token", token);
            info.add("userInfo", u);
            return ok(info);
        });
        routes.put("/findInfoByUserCodeApi", r -> {
            JsonObject u = userOf(r, "userCode");
            if (u == null) return JsonNull.INSTANCE;
            JsonObject info = fail(100, "成功"), counted = copy(u);
            // the usable (status "0") coupons, charter cards and lock cards, and the support replies not yet read
            JsonArray cards = where(where(all("charterCards"), "userId", str(u, "userId")), "status", "0");
            counted.addProperty("userCouponNum", where(where(all("coupons"), "userId", str(u, "userId")), "status", "0").size());
            counted.addProperty("userChartercardNum", where(cards, "kind", "charter").size());
            counted.addProperty("userLockcardNum", where(cards, "kind", "lock").size());
            int unread = 0;
            for (JsonElement f : where(all("feedbacks"), "userId", str(u, "userId"))) unread += feedbackUnread(f.getAsJsonObject());
            counted.addProperty("myFeedBackNotReadNum", unread);
            info.add("userInfo", counted);
            return info;
        });
        routes.put("/updateUserInfo", r -> {
            for (Map.Entry<String, JsonElement> e : r.p.entrySet()) {
                String k = e.getKey().equals("nickName") ? "name" : e.getKey();
                if (!List.of("token", "userId", "userCode", "phoneSys", "versionNum", "versionCode").contains(k)) r.me.add(k, e.getValue());
            }
            return ok(r.me);
        });
        routes.put("/cancelAccountApi", r -> {
            all("users").remove(r.me);
            tokens.values().removeIf(v -> v.equals(str(r.me, "userId")));
            return ok(null);
        });
        routes.put("/findAllDataApi_labels", r -> okList(all("labels")));
        routes.put("/personalSignSaveApi", r -> {
            JsonObject label = find("labels", "personalSignId", r.s("personalSignId"));
            if (label == null) return fail(101, "标签不存在");
            r.me.add("personalLabelId", label.get("personalSignId"));
            r.me.add("personalLabelName", label.get("personalSignName"));
            return ok(null);
        });

        // machines, rooms and games
        routes.put("/findMachineByBigTypeApi", r -> classifications(r, false));
        routes.put("/findMachineInfoDataWhenQuickStartApi", r -> ok(classifications(r, true)));
        routes.put("/validityBeforeEnterRoomApi", r -> {
            JsonObject playing = find("machines", "playerId", str(r.me, "userId"));
            JsonObject m = r.s("machineInfoId") != null ? find("machines", "machineId", r.s("machineInfoId")) : null;
            // no machine asked (a list's room-lock button): the machine the user holds locked, else the first free one
            if (m == null && r.s("machineInfoId") == null) m = find("machines", "lockedBy", str(r.me, "userId"));
            if (m == null && r.s("machineInfoId") == null) for (JsonElement e : all("machines")) if (str(e.getAsJsonObject(), "playerId") == null) { m = e.getAsJsonObject(); break; }
            if (m == null) return fail(101, "机器不存在");
            if (num(r.me, "levelNum") < num(m, "entryVip")) return fail(101, "贵族等级不足");
            // playing at another machine: 102 (continue that game); waiting in another machine's queue: 103 (in queue there)
            JsonObject waiting = null;
            for (JsonElement e : all("machines")) if (e.getAsJsonObject() != m && queue(str(e.getAsJsonObject(), "machineId")).contains(r.me.get("userId"))) waiting = e.getAsJsonObject();
            JsonObject held = playing != null && playing != m ? playing : waiting;
            if (held != null) {
                JsonObject check = ok(null);
                JsonObject d = new JsonObject();
                d.add("machine", held.get("machineId"));
                d.add("machineId", held.get("machineId"));
                // BeforeEntryRoomCheck reads the type code and the big type ("0" arcade, "1" coin, "2" claw) as text
                d.addProperty("mtypeCode", str(held, "mtypeCode"));
                d.addProperty("mType", str(held, "bigType"));
                if (held == playing) d.addProperty("status", "1");
                d.add("machineInfo", machineDetail(held));
                check.addProperty("code", held == playing ? 102 : 103);
                check.add("data", d);
                return check;
            }
            // 104, the lock state: the user holds another machine locked (only that one may be entered), or another user holds this one
            JsonObject myLock = find("machines", "lockedBy", str(r.me, "userId"));
            JsonObject lock = myLock != null && myLock != m ? myLock
                    : str(m, "lockedBy") != null && !str(m, "lockedBy").equals(str(r.me, "userId")) ? m : null;
            if (lock != null) {
                JsonObject check = fail(104, "机器已被锁定");
                JsonObject d = new JsonObject();
                d.add("machineId", lock.get("machineId"));
                d.addProperty("mtypeCode", str(lock, "mtypeCode"));
                d.add("machineInfo", machineDetail(lock));
                d.add("lockTime", lock.get("lockTime"));
                d.add("remainingLockTime", lock.get("lockTime"));
                check.add("data", d);
                return check;
            }
            inRoom(r, m);
            JsonObject o = ok(null);
            o.add("machineInfo", machineDetail(m));
            return o;
        });
        routes.put("/operateMachineRoomQueueApi", r -> {
            JsonArray q = queue(r.s("machineInfoId"));
            JsonElement me = r.me.get("userId");
            if (r.i("operateQueueType", 0) == 1) { if (!q.contains(me)) q.add(me); } else q.remove(me);
            JsonObject info = new JsonObject();
            info.addProperty("isJoinQueue", q.contains(me) ? 1 : 0);
            info.addProperty("queueCurNo", q.contains(me) ? indexOf(q, me) + 1 : 0);
            info.addProperty("queueSize", q.size());
            info.addProperty("isOrdinaryCountDown", 0);
            return ok(info);
        });
        routes.put("/operateGameApi", r -> {
            JsonObject m = find("machines", "machineId", r.s("machineInfoId"));
            if (m == null) return fail(101, "机器不存在");
            String me = str(r.me, "userId");
            if ("30".equals(r.s("operateType"))) {
                if (me.equals(str(m, "playerId"))) m.remove("playerId");
                JsonObject o = fail(100, "已退出");
                o.add("machineInfo", machineDetail(m));
                return o;
            }
            if (str(m, "playerId") != null && !me.equals(str(m, "playerId"))) return fail(103, "机器使用中");
            // the machine's player starting again goes on with the running game, not charged again
            if (me.equals(str(m, "playerId"))) {
                JsonObject o = fail(100, "继续游戏");
                o.add("machineInfo", machineDetail(m));
                return o;
            }
            JsonArray q = queue(str(m, "machineId"));
            if (q.size() > 0 && !q.get(0).getAsString().equals(me)) return fail(104, "请排队");
            if (r.s("userChartercardId") == null) {
                // the claw machine (301) is paid in doll coins, as the app's claw room recharges them
                String balance = num(m, "mtypeCode") == 301 ? "babyBalance" : "coinBalance";
                if (num(r.me, balance) < num(m, "machinePrice")) return fail(102, "游戏币不足");
                pay(r.me, balance, -num(m, "machinePrice"), str(m, "machineName"));
            }
            q.remove(r.me.get("userId"));
            m.addProperty("playerId", me);
            add("plays", r).addProperty("day", now().substring(0, 10));
            m.addProperty("gameBatchNo", id());
            m.add("ops", new JsonArray());
            m.remove("result");
            m.remove("charterCardId");
            if (r.s("userChartercardId") != null) m.addProperty("charterCardId", r.s("userChartercardId"));
            JsonObject o = fail(100, "开始游戏");
            o.addProperty("lastGameStatus", 0);
            o.add("machineInfo", machineDetail(m));
            return o;
        });
        // PlayGame reads its code as text, so this route answers the code as a string ("100")
        Function<Req, JsonElement> operateGame = routes.get("/operateGameApi");
        routes.put("/operateGameApi", r -> {
            JsonObject o = operateGame.apply(r).getAsJsonObject();
            o.addProperty("code", o.get("code").getAsString());
            return o;
        });
        routes.put("/gameOperateByCmdApi", r -> {
            JsonObject m = find("machines", "machineId", r.s("machineInfoId"));
            if (m == null || !str(r.me, "userId").equals(str(m, "playerId"))) return fail(103, "未在游戏中");
            m.addProperty("lastCommand", r.i("commandType", 0));
            if (num(m, "mtypeCode") == 301) clawCommand(m, r.me, r.i("commandType", 0));
            // a coin pusher's push (command 1) costs the machine's price in coins, unless a charter card runs the game
            else if (num(m, "bigType") == 1 && r.i("commandType", 0) == 1 && !m.has("charterCardId")) {
                if (num(r.me, "coinBalance") < num(m, "machinePrice")) return fail(102, "游戏币不足");
                pay(r.me, "coinBalance", -num(m, "machinePrice"), str(m, "machineName"));
            }
            // the pusher's mini-events, by the rule PushServer documents: every 3rd push of a game catch-loach, every 5th jump-ball
            if (num(m, "bigType") == 1 && r.i("commandType", 0) == 1) {
                JsonArray pushes = m.getAsJsonArray("ops");
                pushes.add(1);
                if (pushes.size() % 3 == 0) pushToRoom(r, m, PushServer.message("MSG_CATCH_LOACH", ""));
                if (pushes.size() % 5 == 0) pushToRoom(r, m, PushServer.message("MSG_JUMP_BALL", ""));
            }
            return ok(null);
        });
        routes.put("/updateGameUserHeartbeatApi", r -> {
            JsonObject m = find("machines", "machineId", r.s("machineInfoId"));
            if (m == null) return fail(101, "机器不存在");
            inRoom(r, m);
            return ok(null);
        });
        // the room's settlement query: the user's last game result at the machine, as RefundBean JSON text
        routes.put("/findLastOnlineUserInfoApi", r -> {
            JsonObject m = find("machines", "machineId", r.s("machineInfoId"));
            JsonObject result = m == null || !m.has("result") ? null : m.getAsJsonObject("result");
            if (result == null || !str(r.me, "userId").equals(str(result, "userId"))) return fail(101, "无结算");
            return ok(new JsonPrimitive(result.toString()));
        });
        routes.put("/addUserChatInfoApi", r -> {
            JsonObject chat = add("chats", r, "machineInfoId", "chatContent");
            // the room's chat line (ChatInfo fields) goes to the sender, the machine's player, its queue and its online users
            JsonObject line = new JsonObject();
            for (String k : new String[]{"userImg", "whetherNoblePlayer", "levelNum"}) line.add(k, r.me.get(k));
            line.add("chatContent", chat.get("chatContent"));
            pushToRoom(r, find("machines", "machineId", r.s("machineInfoId")), PushServer.message("MSG_ROOM_CHAT", line.toString()));
            return ok(chat);
        });
        routes.put("/screenshotWhenGoAndDownApi", r -> ok(add("screenshots", r, "operateTag", "gameBatchNo", "gameImgUrl")));
        routes.put("/recordUserMachineRepairLogApi", r -> ok(add("repairs", r, "machineInfoId")));
        routes.put("/queryOnlineHotPlayUserDataApi", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : all("machines")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject player = user(str(m, "playerId"));
                if (player == null) continue;
                JsonObject s = copy(m);
                s.add("userImg", player.get("userImg"));
                s.add("userName", player.get("name"));
                out.add(s);
            }
            return ok(out);
        });

        // charter and lock cards, coupons
        routes.put("/findCharterCardByCurrencyTypeApi", r -> ok(page(where(where(mine("charterCards", r), "status", r.s("statusType")), "kind", "charter"), r, "pageCurNum")));
        routes.put("/findLockCardByCurrencyTypeApi", r -> ok(page(where(where(mine("charterCards", r), "status", r.s("statusType")), "kind", "lock"), r, "pageCurNum")));
        routes.put("/findCharterCardInRoomByCurrencyTypeApi", r -> ok(where(where(where(mine("charterCards", r), "status", "0"), "kind", "charter"), "mtypeCode", r.s("mtypeCode"))));
        routes.put("/findLockCardInRoomByCurrencyTypeApi", r -> ok(where(where(where(mine("charterCards", r), "status", "0"), "kind", "lock"), "mtypeCode", r.s("mtypeCode"))));
        routes.put("/useLockCardApi", r -> {
            JsonObject card = find("charterCards", "id", r.s("id"));
            JsonObject m = find("machines", "machineId", r.s("machineInfoId"));
            if (card == null || m == null || num(card, "status") != 0 || !str(r.me, "userId").equals(str(card, "userId"))) return fail(101, "锁机卡不可用");
            card.addProperty("status", 1);
            m.add("lockedBy", r.me.get("userId"));
            m.add("lockTime", card.get("effectiveDuration"));
            // the room's lock notice (RoomLockInfo fields) goes to the holder and the room
            JsonObject lock = new JsonObject();
            lock.addProperty("isLock", "1");
            for (String k : new String[]{"userId", "userCode"}) lock.add(k, r.me.get(k));
            lock.add("userName", r.me.get("name"));
            lock.add("lockTime", card.get("effectiveDuration"));
            lock.add("remainingLockTime", card.get("effectiveDuration"));
            pushToRoom(r, m, PushServer.message("MSG_ROOM_LOCK", lock.toString()));
            return ok(null);
        });
        routes.put("/unLockCardApi", r -> {
            JsonObject m = find("machines", "machineId", r.s("machineInfoId"));
            if (m == null || !str(r.me, "userId").equals(str(m, "lockedBy"))) return fail(107, "未锁定");
            m.remove("lockedBy");
            return ok(null);
        });
        routes.put("/findUserCouponByCurrencyTypeApi", r -> ok(page(where(where(mine("coupons", r), "status", r.s("statusType")), "currencyType", r.s("currencyType")), r, "pageCurNum")));
        routes.put("/checkUserValidityCouponByIdApi", r -> {
            Double price = couponPrice(find("coupons", "id", r.s("userCouponId")), find("recharges", "id", r.s("sysRechargeId")));
            if (price == null) return JsonNull.INSTANCE;
            JsonObject o = fail(100, "成功");
            o.addProperty("actualPayment", price);
            return o;
        });

        // ranks and the lottery contest
        // boards: 0 heroic (V value), 2 lottery, 3 popularity (dolls)
        routes.put("/queryRankingAndMyApi", r -> ok(ranking(r, r.i("rankBigType", 1) == 3 ? "babyBalance" : r.i("rankBigType", 1) == 2 ? "lotteryBalance" : "vrankValue", null)));
        routes.put("/queryMyRankingApi", r -> ok(ranking(r, r.i("rankBigType", 1) == 3 ? "babyBalance" : r.i("rankBigType", 1) == 2 ? "lotteryBalance" : "vrankValue", null)));
        routes.put("/thumbsRankingApi", r -> {
            if (!db.has("rankLikes")) db.add("rankLikes", new JsonObject());
            String key = r.s("rankBigType") + "/" + r.s("rankType") + "/" + r.s("likeUserId");
            JsonObject likes = db.getAsJsonObject("rankLikes");
            if (!likes.has(key)) likes.add(key, new JsonArray());
            JsonArray l = likes.getAsJsonArray(key);
            if ("1".equals(r.s("thumbsStatus"))) { if (!l.contains(r.me.get("userId"))) l.add(r.me.get("userId")); } else l.remove(r.me.get("userId"));
            return ok(null);
        });
        // the contest ranks those who joined it
        routes.put("/queryRankingApi", r -> ok(ranking(r, "lotteryBalance", all("contestants")).get("rankingList")));
        routes.put("/queryOutbillMatchMyInfoApi", r -> {
            JsonObject rank = ranking(r, "lotteryBalance", all("contestants")), o = new JsonObject();
            o.addProperty("billNum", num(r.me, "lotteryBalance"));
            o.addProperty("isJoin", all("contestants").contains(r.me.get("userId")) ? 1 : 0);
            o.add("rankNo", rank.get("rankNo"));
            return ok(o);
        });
        routes.put("/queryOutbillMatchMyApi", r -> {
            JsonObject o = copy(db.getAsJsonObject("lotteryContest"));
            o.add("userId", r.me.get("userId"));
            o.addProperty("userCode", str(r.me, "userCode"));
            o.addProperty("isJoin", all("contestants").contains(r.me.get("userId")) ? 1 : 0);
            return ok(o);
        });
        routes.put("/signUpApi", r -> {
            int ticket = num(db.getAsJsonObject("lotteryContest"), "matchTicket");
            if (all("contestants").contains(r.me.get("userId"))) return fail(101, "已报名");
            if (num(r.me, "coinBalance") < ticket) return fail(102, "游戏币不足");
            pay(r.me, "coinBalance", -ticket, "报名出票赛");
            all("contestants").add(r.me.get("userId"));
            return ok(null);
        });

        // sign-in, tasks, invitations
        routes.put("/findAllDataApi_sign", r -> {
            JsonObject o = new JsonObject();
            JsonArray days = new JsonArray();
            int signed = where(all("signs"), "userId", str(r.me, "userId")).size();
            for (JsonElement e : all("signRewards")) {
                JsonObject d = copy(e.getAsJsonObject());
                days.add(d);
            }
            o.add("attendDaysInfos", days);
            o.addProperty("userSignSum", signed);
            o.addProperty("todaySign", signedToday(r) ? 1 : 0);
            o.addProperty("maxTimesOfday", 3);
            o.addProperty("alreadyWatchedTimes", 0);
            o.addProperty("receiveGoldCoins", 10);
            return ok(o);
        });
        routes.put("/operateSignInApi", r -> {
            if (signedToday(r)) return fail(101, "今日已签到");
            int n = where(all("signs"), "userId", str(r.me, "userId")).size();
            JsonArray rewards = all("signRewards");
            pay(r.me, "coinBalance", num(rewards.get(n % rewards.size()).getAsJsonObject(), "rewardNum"), "签到");
            add("signs", r).addProperty("day", now().substring(0, 10));
            return ok(null);
        });
        routes.put("/findDayTaskApi", r -> {
            JsonArray out = new JsonArray();
            int plays = playsToday(r);
            for (JsonElement e : all("dayTasks")) {
                JsonObject t = copy(e.getAsJsonObject());
                // receiveReward: 1 not done, 2 done and not claimed, 3 claimed; a detail's progress is today's games
                t.addProperty("receiveReward", all("taskRewards").contains(new com.google.gson.JsonPrimitive(str(r.me, "userId") + "/day/" + now().substring(0, 10))) ? 3 : dayTaskDone(r) ? 2 : 1);
                for (JsonElement d : t.getAsJsonArray("dailyMissionDetails")) d.getAsJsonObject().addProperty("taskProcess", Math.min(plays, num(d.getAsJsonObject(), "target")));
                out.add(t);
            }
            return ok(out);
        });
        routes.put("/receiveRewardDayTaskApi", r -> dayTaskDone(r) ? reward(r, "day", 20) : fail(102, "今日任务未完成"));
        routes.put("/findTaskGrowByUserIdApi", r -> ok(growth(r)));
        routes.put("/receiveRewardTaskGrowApi", r -> {
            JsonObject o = growth(r), task = r.s("taskId") != null && r.s("taskId").equals(str(o, "id")) ? o : null;
            for (Map.Entry<String, JsonElement> s : o.getAsJsonObject("subTask").entrySet())
                for (JsonElement t : s.getValue().getAsJsonObject().getAsJsonArray(s.getKey()))
                    if (str(t.getAsJsonObject(), "id").equals(r.s("taskId"))) task = t.getAsJsonObject();
            if (task == null || !"1".equals(str(task, "taskStatus"))) return fail(101, "任务未完成");
            all("taskRewards").add(str(r.me, "userId") + "/grow/" + r.s("taskId"));
            // the coins the task's own reward names ("50币", "100币/成长徽章")
            int coins = 0;
            for (String reward : str(task, "rewardListStr").split("/")) if (reward.matches("\\d+币")) coins += Integer.parseInt(reward.replace("币", ""));
            if (coins > 0) pay(r.me, "coinBalance", coins, "成长任务奖励");
            return ok(null);
        });
        routes.put("/generateViewInvitationCodeApi", r -> {
            JsonObject o = copy(db.getAsJsonObject("inviteRule"));
            o.addProperty("toInvitedCode", "I" + str(r.me, "userCode"));
            JsonArray invited = page(where(all("invites"), "userId", str(r.me, "userId")), r, "pageCurNum");
            o.add("invitedInfoList", invited);
            o.addProperty("invitedTimes", where(all("invites"), "userId", str(r.me, "userId")).size());
            JsonObject accepted = find("invites", "invitedUserId", str(r.me, "userId"));
            if (accepted != null) {
                JsonObject info = new JsonObject();
                info.add("inviteCode", accepted.get("invitationCode"));
                o.add("acceptInvitedInfo", info);
            }
            return ok(o);
        });
        routes.put("/saveInvitationCodeApi", r -> {
            String code = r.s("invitationCode");
            JsonObject inviter = code != null && code.startsWith("I") ? find("users", "userCode", code.substring(1)) : null;
            if (inviter == null || inviter == r.me) return fail(101, "邀请码无效");
            if (find("invites", "invitedUserId", str(r.me, "userId")) != null) return fail(102, "已填写过邀请码");
            JsonObject i = new JsonObject();
            i.addProperty("id", id());
            i.add("userId", inviter.get("userId"));
            i.add("invitedUserId", r.me.get("userId"));
            i.add("beinvitedUserId", r.me.get("userId"));
            i.add("beinvitedUserName", r.me.get("name"));
            i.add("beinvitedUserImg", r.me.get("userImg"));
            i.addProperty("invitationCode", code);
            i.addProperty("createTime", now());
            all("invites").add(i);
            return ok(null);
        });

        // addresses and prize orders
        routes.put("/saveAdressApi", r -> {
            JsonObject a = r.s("id") != null ? find("addresses", "id", r.s("id")) : null;
            if (a == null) {
                a = new JsonObject();
                a.addProperty("id", id());
                a.add("userId", r.me.get("userId"));
                all("addresses").add(a);
            }
            for (String k : new String[]{"receiver", "contact", "selectAddress", "specificAddress"}) if (r.s(k) != null) a.addProperty(k, r.s(k));
            if ("1".equals(r.s("isDefault"))) for (JsonElement e : mine("addresses", r)) e.getAsJsonObject().addProperty("isDefault", "0");
            if (r.s("isDefault") != null) a.addProperty("isDefault", r.s("isDefault"));
            return ok(a);
        });
        routes.put("/findAllDataApi_address", r -> ok(page(mine("addresses", r), r, "pageCurNum")));
        routes.put("/findDefaultDataApi", r -> {
            JsonArray list = mine("addresses", r);
            for (JsonElement e : list) if ("1".equals(str(e.getAsJsonObject(), "isDefault"))) return ok(e);
            return list.size() > 0 ? ok(list.get(0)) : fail(101, "暂无地址");
        });
        routes.put("/deleteByIdApi", r -> {
            JsonObject a = find("addresses", "id", r.s("id"));
            if (a == null || !str(r.me, "userId").equals(str(a, "userId"))) return fail(101, "地址不存在");
            all("addresses").remove(a);
            return ok(null);
        });
        routes.put("/submitOrderApi", r -> {
            JsonObject a = find("addresses", "id", r.s("receivingAddressId"));
            int n = r.i("goodsNum", 0);
            if (a == null) return fail(101, "请选择收货地址");
            if (n <= 0 || n > num(r.me, "userKnapsackBalance")) return fail(102, "背包数量不足");
            r.me.addProperty("userKnapsackBalance", num(r.me, "userKnapsackBalance") - n);
            JsonObject o = copy(a);
            o.addProperty("id", id());
            o.addProperty("userOrderNo", "NO" + o.get("id").getAsString());
            o.add("orderUserId", r.me.get("userId"));
            o.addProperty("goodsName", r.s("goodsName"));
            o.addProperty("goodsNum", n);
            o.addProperty("status", 0);
            o.addProperty("createTime", now());
            all("orders").add(o);
            return ok(null);
        });
        routes.put("/findAllDataApi_order", r -> ok(page(mine("orders", r), r, "pageCurNum")));

        // messages
        routes.put("/queryMessageDataApi", r -> {
            JsonObject o = new JsonObject(), sysMessage = new JsonObject(), activityMessage = new JsonObject(), dynamicMessage = new JsonObject();
            int sys = unread(mine("messages", r), "1"), act = unread(mine("messages", r), "2");
            sysMessage.addProperty("notReadNumMessage", sys);
            activityMessage.addProperty("notReadNumActivity", act);
            activityMessage.addProperty("notReadNum", act);
            dynamicMessage.addProperty("notReadNumComment", unread(noticesFor(r), "comment"));
            dynamicMessage.addProperty("notReadNumLikes", unread(noticesFor(r), "like"));
            dynamicMessage.addProperty("notReadNumFollow", unread(noticesFor(r), "follow"));
            // the latest system message and event head the message centre's list
            JsonArray sysList = where(mine("messages", r), "messageType", "1"), events = all("events");
            if (sysList.size() > 0) sysMessage.add("firstMessage", sysList.get(sysList.size() - 1));
            if (events.size() > 0) activityMessage.add("firstMessage", events.get(events.size() - 1));
            o.add("sysMessage", sysMessage);
            o.add("activityMessage", activityMessage);
            o.add("dynamicMessage", dynamicMessage);
            return ok(o);
        });
        routes.put("/querySysMessageDataApi", r -> ok(page(where(mine("messages", r), "messageType", "1"), r, "pageCurNum")));
        routes.put("/queryActivityMessageDataApi", r -> {
            if (r.s("isSuspension") == null || r.s("isSuspension").isEmpty()) return ok(page(all("events"), r, "pageCurNum"));
            // the home's pop-up (isSuspension "1"): the events flagged so that are running now
            JsonArray running = new JsonArray();
            for (JsonElement e : where(all("events"), "isSuspension", r.s("isSuspension"))) {
                JsonObject event = e.getAsJsonObject();
                if (str(event, "startDate").compareTo(now()) <= 0 && now().compareTo(str(event, "endDate")) < 0) running.add(event);
            }
            return ok(page(running, r, "pageCurNum"));
        });
        routes.put("/findAllReadCommentApi", r -> ok(page(readAll(where(noticesFor(r), "kind", "comment")), r, "pageCurNum")));
        routes.put("/findAllReadLikesApi", r -> ok(page(readAll(where(noticesFor(r), "kind", "like")), r, "pageCurNum")));
        routes.put("/oneKeyReadApi", r -> {
            readAll(mine("messages", r));
            readAll(noticesFor(r));
            return ok(null);
        });
        routes.put("/findActivityByIdApi", r -> {
            JsonObject e = find("events", "id", r.s("activityId"));
            return e == null ? fail(101, "活动不存在") : ok(e);
        });

        // moments, comments, follows
        routes.put("/getAllMoment", r -> ok(page(moments(r, null), r, "pageNum")));
        routes.put("/getAllMomentByFollowedUser", r -> ok(page(moments(r, "followed"), r, "pageNum")));
        routes.put("/findMomentPopularListApi", r -> ok(moments(r, "popular")));
        routes.put("/getMomentInfoById", r -> {
            JsonObject m = find("moments", "id", r.s("momentId"));
            if (m == null) return fail(101, "动态不存在");
            m.addProperty("browseNum", num(m, "browseNum") + 1);
            return ok(moment(m, r));
        });
        routes.put("/thumbsMoment", r -> {
            JsonObject m = find("moments", "id", r.s("momentId"));
            if (m == null) return fail(101, "动态不存在");
            if (!m.has("likes")) m.add("likes", new JsonArray());
            JsonArray likes = m.getAsJsonArray("likes");
            if (r.i("thumbsStatus", 0) == 1) {
                if (!likes.contains(r.me.get("userId"))) { likes.add(r.me.get("userId")); notice(str(m, "userId"), "like", r, m, null); }
            } else likes.remove(r.me.get("userId"));
            return ok(null);
        });
        routes.put("/pushMoment", r -> {
            // as the publish screen: text or at least one picture
            boolean noPics = r.s("picList") == null || r.s("picList").isEmpty() || JsonParser.parseString(r.s("picList")).getAsJsonArray().size() == 0;
            if ((r.s("content") == null || r.s("content").isEmpty()) && noPics) return fail(101, "内容不能为空");
            JsonObject m = new JsonObject();
            m.addProperty("id", id());
            m.add("userId", r.me.get("userId"));
            m.addProperty("momentContent", r.s("content"));
            m.addProperty("momentPics", r.s("picList"));
            m.addProperty("momentLable", r.s("lable"));
            m.addProperty("createTime", now());
            all("moments").asList().add(0, m);
            return ok(null);
        });
        routes.put("/getCommentList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : where(all("comments"), "momentId", r.s("momentId"))) {
                JsonObject c = copy(e.getAsJsonObject());
                JsonObject u = user(str(c, "userId"));
                if (u != null) { c.add("name", u.get("name")); c.add("userImg", u.get("userImg")); c.addProperty("levelId", str(u, "levelNum")); }
                c.add("replyInfo", where(all("replies"), "commentId", str(c, "commentId")));
                out.add(c);
            }
            return ok(out);
        });
        routes.put("/postComment", r -> {
            JsonObject m = find("moments", "id", r.s("momentId"));
            if (m == null || r.s("content") == null || r.s("content").isEmpty()) return fail(101, "评论失败");
            JsonObject c = new JsonObject();
            c.addProperty("commentId", id());
            c.addProperty("momentId", r.s("momentId"));
            c.add("userId", r.me.get("userId"));
            c.addProperty("commentContent", r.s("content"));
            c.addProperty("createTime", now());
            all("comments").add(c);
            notice(str(m, "userId"), "comment", r, m, r.s("content"));
            return ok(null);
        });
        routes.put("/postCommentReply", r -> {
            if (find("comments", "commentId", r.s("commentId")) == null) return fail(101, "评论不存在");
            JsonObject reply = new JsonObject();
            reply.addProperty("id", id());
            reply.addProperty("commentId", r.s("commentId"));
            reply.addProperty("replyContent", r.s("replyContent"));
            reply.addProperty("replytType", r.s("replyType"));
            reply.add("userId", r.me.get("userId"));
            reply.add("userName", r.me.get("name"));
            reply.add("userImg", r.me.get("userImg"));
            // a reply to a reply (type 2) names the one it answers
            JsonObject to = user(r.s("toReplyUserId"));
            if (to != null) { reply.add("replytUserId", to.get("userId")); reply.add("replytUserName", to.get("name")); }
            all("replies").add(reply);
            return ok(null);
        });
        routes.put("/followUser", r -> {
            JsonObject other = user(r.s("followedUserId"));
            if (other == null || other == r.me) return fail(101, "用户不存在");
            String me = str(r.me, "userId");
            all("follows").asList().removeIf(e -> me.equals(str(e.getAsJsonObject(), "userId")) && str(other, "userId").equals(str(e.getAsJsonObject(), "followedUserId")));
            if (r.i("followStatus", 0) == 0) { // the app sends the current state: 0 = not followed yet, so follow
                JsonObject f = new JsonObject();
                f.addProperty("userId", me);
                f.add("followedUserId", other.get("userId"));
                all("follows").add(f);
                notice(str(other, "userId"), "follow", r, null, null);
            }
            return ok(null);
        });
        routes.put("/getFollowedUserOrFans", r -> {
            boolean fans = r.i("followStatus", 0) == 1;
            JsonArray out = new JsonArray();
            for (JsonElement e : where(all("follows"), fans ? "followedUserId" : "userId", str(r.me, "userId"))) {
                JsonObject u = user(str(e.getAsJsonObject(), fans ? "userId" : "followedUserId"));
                if (u != null) out.add(followedInfo(u, r));
            }
            return ok(page(out, r, "pageNum"));
        });
        routes.put("/getUserInfo", r -> {
            JsonObject u = user(r.s("otherUserId"));
            return u == null ? fail(101, "用户不存在") : ok(followedInfo(u, r));
        });

        // feedback
        routes.put("/saveApi_feedback", r -> {
            if (r.s("problemDescription") == null || r.s("problemDescription").isEmpty()) return fail(101, "请填写问题描述");
            JsonObject f = add("feedbacks", r, "mtype", "problemType", "picList", "problemDescription");
            f.addProperty("feedbackTime", now());
            f.addProperty("status", "0");
            return ok(null);
        });
        routes.put("/findFeedbackListApi", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : mine("feedbacks", r)) {
                JsonObject f = copy(e.getAsJsonObject());
                f.addProperty("isReadNum", feedbackUnread(f));
                list.add(f);
            }
            return okList(page(list, r, "pageCurNum"));
        });
        routes.put("/findFeedbackByIdApi", r -> {
            JsonObject f = find("feedbacks", "id", r.s("feedbackId"));
            if (f == null) return fail(101, "反馈不存在");
            JsonObject o = ok(null), d = copy(f);
            d.add("feedbackReplyList", where(all("feedbackReplies"), "feedbackId", str(f, "id")));
            o.add("customerServiceFeedback", d);
            // the user who wrote it has now read the support's replies
            if (str(r.me, "userId").equals(str(f, "userId"))) for (JsonElement e : d.getAsJsonArray("feedbackReplyList")) e.getAsJsonObject().addProperty("isRead", 1);
            return o;
        });
        routes.put("/saveApi_reply", r -> {
            if (find("feedbacks", "id", r.s("feedbackId")) == null) return fail(101, "反馈不存在");
            JsonObject reply = add("feedbackReplies", r, "feedbackId", "parentId", "replyInfo");
            reply.addProperty("userType", "1");
            reply.addProperty("replyTime", now());
            return ok(null);
        });

        // wallet, recharge, payment
        routes.put("/findAllDataByTypeApi", r -> okList(where(all("recharges"), "currencyType", r.s("currencyType"))));
        routes.put("/findSysNobleRechargeDataApi", r -> okList(all("nobleRecharges")));
        routes.put("/findVipDataApi", r -> {
            JsonObject o = new JsonObject();
            o.add("sysVipData", page(all("vipLevels"), r, "pageCurNum"));
            JsonObject cur = new JsonObject();
            JsonArray levels = all("vipLevels");
            int level = num(r.me, "levelNum");
            cur.addProperty("currentVipLevelNum", level);
            cur.addProperty("maxLevelNum", levels.size());
            cur.add("currentUserVrankValue", r.me.get("vrankValue"));
            cur.addProperty("currentVipVrankValue", level > 0 && level <= levels.size() ? num(levels.get(level - 1).getAsJsonObject(), "vrankValue") : 0);
            cur.addProperty("nextVipVrankValue", level < levels.size() ? num(levels.get(level).getAsJsonObject(), "vrankValue") : 0);
            o.add("userCurVipInfo", cur);
            return ok(o);
        });
        routes.put("/findDataByUserIdApi", r -> {
            JsonArray list = mine("bills", r);
            JsonArray reversed = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) reversed.add(list.get(i));
            return okList(page(reversed, r, "pageCurNum"));
        });
        routes.put("/weChatPayApi", r -> {
            JsonObject order = payOrder(r);
            if (order == null) return fail(101, "商品不存在");
            JsonObject o = new JsonObject();
            // The prepay id is this server's own order id and the sign is a hash of the order, not
            // parameters that WeChat Pay issued and signed, so a real WeChat payment cannot be
            // started with them.
            o.addProperty("appid", "wx-stand-in");
            o.addProperty("partnerid", "stand-in");
            o.add("prepayid", order.get("id"));
            o.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("wxPaySign", "Sign=WXPay");
            o.addProperty("sign", Integer.toHexString(order.hashCode()));
            o.addProperty("status", 0);
            return ok(o);
        });
        routes.put("/aliPayApi", r -> {
            JsonObject order = payOrder(r);
            if (order == null) return fail(101, "商品不存在");
            JsonObject o = new JsonObject();
            o.addProperty("status", "0");
            // Unlike an Alipay order string, this one carries no app id, business content or
            // signature, so the Alipay SDK cannot start a payment with it.
            o.addProperty("data", "out_trade_no=" + str(order, "id") + "&total_amount=" + str(order, "money"));
            return ok(o);
        });
        routes.put("/exchangeLotteryApi", r -> {
            int n = r.i("exchangeNum", 0);
            if (n <= 0 || n > num(r.me, "lotteryBalance")) return fail(101, "彩票不足");
            int coins = (int) (n * r.me.get("lotteryExchangeRatio").getAsDouble());
            pay(r.me, "lotteryBalance", -n, "彩票兑换");
            pay(r.me, "coinBalance", coins, "彩票兑换");
            JsonObject o = new JsonObject();
            o.addProperty("coinNum", coins);
            return ok(o);
        });
        routes.put("/findCollageDataApi", r -> {
            // the user's status in each group: 1 while a group they joined is still forming, else -1
            JsonArray out = new JsonArray();
            for (JsonElement e : all("collages")) {
                JsonObject c = copy(e.getAsJsonObject());
                JsonArray forming = where(where(mine("collageRecords", r), "sysCollageId", str(c, "sysCollageId")), "collageStatus", "0");
                c.addProperty("userCollageStatus", forming.size() > 0 ? 1 : -1);
                out.add(c);
            }
            return ok(out);
        });
        routes.put("/findUserCollageRecordApi", r -> ok(page(mine("collageRecords", r), r, "pageCurNum")));

        // configuration and content
        routes.put("/getDataInfoCommonApi", r -> ok(db.get("commonConfig")));
        routes.put("/getDataInfoByCodeApi", r -> {
            JsonObject item = find("dataItems", "dataCode", r.s("dataCode"));
            return item == null ? fail(101, "配置不存在") : ok(item.get("content"));
        });
        routes.put("/getDataInfoByTimeApi", routes.get("/getDataInfoByCodeApi"));
        routes.put("/findProtocolCfgInfoByCodeApi", r -> {
            JsonObject p = find("protocols", "protocolCode", r.s("protocolCode"));
            if (p == null) return fail(101, "协议不存在");
            JsonObject o = copy(p);
            o.remove("html");
            o.addProperty("protocolHtmlTextUrl", "http://127.0.0.1:" + port() + "/protocol/" + str(p, "protocolCode"));
            return ok(o);
        });
        routes.put("/findBigTypeDataApi", r -> ok(db.get("functionConfig")));
        routes.put("/findPageApi", r -> all("carousels"));
        routes.put("/findDataApi_hot", r -> ok(all("hotRecommends")));
        routes.put("/findDataApi_notice", r -> ok(where(all("notices_broadcast"), "busyType", r.s("busyType"))));
        routes.put("/findAppLastVersionInfoApi", r -> {
            JsonObject v = copy(db.getAsJsonObject("latestVersion"));
            v.addProperty("isUpdate", r.i("versionCode", 0) < num(v, "versionCode") ? "1" : "0");
            v.addProperty("url", "http://127.0.0.1:" + port() + packagePath());
            v.addProperty("longSize", updatePackage().length);
            return ok(v);
        });
        routes.put("/uploadBase64", r -> upload(r, r.s("imgData") == null ? null : Base64.getDecoder().decode(r.s("imgData").replaceAll("\\s", ""))));
        routes.put("/upload", r -> upload(r, r.body));

        // paths whose last segment several services share
        shared("/findAllDataApi", Map.of("/personalSignLibrary/", "/findAllDataApi_labels", "/sysSignReward/", "/findAllDataApi_sign",
                "/receivingAddressCfg/", "/findAllDataApi_address", "/userOrderRecord/", "/findAllDataApi_order"));
        shared("/findDataApi", Map.of("/hotRecommend/", "/findDataApi_hot", "/broadcastNotice/", "/findDataApi_notice"));
        shared("/saveApi", Map.of("/customerServiceFeedback/", "/saveApi_feedback", "/feedbackReply/", "/saveApi_reply"));
    }

    private void shared(String last, Map<String, String> byService) {
        routes.put(last, r -> {
            for (Map.Entry<String, String> e : byService.entrySet()) if (r.path.contains(e.getKey())) return routes.get(e.getValue()).apply(r);
            return fail(404, "no such path");
        });
    }

    private static int indexOf(JsonArray a, JsonElement e) {
        for (int i = 0; i < a.size(); i++) if (a.get(i).equals(e)) return i;
        return -1;
    }

    private JsonObject add(String name, Req r, String... keys) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id());
        o.add("userId", r.me.get("userId"));
        for (String k : keys) o.addProperty(k, r.s(k));
        all(name).add(o);
        return o;
    }

    /** The user is in the machine's room, as its entry check and its room's heartbeat (each minute) tell. */
    private void inRoom(Req r, JsonObject m) {
        online.put(str(r.me, "userId"), Map.entry(str(m, "machineId"), System.currentTimeMillis()));
    }

    /** Pushes a room message to the sender, the machine's player, its queue and its online users, by user id and by user code. */
    private void pushToRoom(Req r, JsonObject m, String message) {
        java.util.Set<String> room = new java.util.LinkedHashSet<>(List.of(str(r.me, "userId")));
        if (m != null && str(m, "playerId") != null) room.add(str(m, "playerId"));
        if (m != null) for (JsonElement e : queue(str(m, "machineId"))) room.add(e.getAsString());
        // online: entered or heard from within two heartbeats
        if (m != null) online.forEach((userId, seen) -> {
            if (seen.getKey().equals(str(m, "machineId")) && System.currentTimeMillis() - seen.getValue() < 120_000) room.add(userId);
        });
        for (String userId : room) {
            JsonObject u = user(userId);
            if (u == null) continue;
            push.push(userId, message);
            push.push(str(u, "userCode"), message);
        }
    }

    private int playsToday(Req r) {
        int n = 0;
        for (JsonElement e : where(all("plays"), "userId", str(r.me, "userId"))) if (now().startsWith(str(e.getAsJsonObject(), "day"))) n++;
        return n;
    }

    private boolean dayTaskDone(Req r) {
        int plays = playsToday(r);
        for (JsonElement e : all("dayTasks")) for (JsonElement d : e.getAsJsonObject().getAsJsonArray("dailyMissionDetails")) if (plays < num(d.getAsJsonObject(), "target")) return false;
        return true;
    }

    private boolean signedToday(Req r) {
        for (JsonElement e : where(all("signs"), "userId", str(r.me, "userId"))) if (now().startsWith(str(e.getAsJsonObject(), "day"))) return true;
        return false;
    }

    /** The growth tasks of the seed, each done when what the user did reaches its target, claimed once. */
    private JsonObject growth(Req r) {
        String uid = str(r.me, "userId");
        Map<String, Integer> actual = Map.of("myVrankValue", num(r.me, "vrankValue"),
                "myMoment", where(all("moments"), "userId", uid).size(), "myInvited", where(all("invites"), "userId", uid).size(),
                "myRecharge", where(where(all("payOrders"), "userId", uid), "status", "paid").size(),
                "myNoble", num(r.me, "whetherNoblePlayer"), "myCoinOperated", where(where(all("bills"), "userId", uid), "billType", "0").size(),
                "mySign", where(all("signs"), "userId", uid).size());
        JsonObject o = copy(db.getAsJsonObject("growTask"));
        int n = 0, done = 0;
        for (Map.Entry<String, Integer> a : actual.entrySet()) {
            JsonObject section = o.getAsJsonObject("subTask").getAsJsonObject(a.getKey());
            // MyNoble and the other task beans read actualValue as text
            section.addProperty("actualValue", String.valueOf(a.getValue()));
            for (JsonElement e : section.getAsJsonArray(a.getKey())) {
                JsonObject t = e.getAsJsonObject();
                int target = num(t, "target");
                String status = all("taskRewards").contains(new JsonPrimitive(uid + "/grow/" + str(t, "id"))) ? "2" : a.getValue() >= target ? "1" : "0";
                t.addProperty("taskStatus", status);
                t.addProperty("taskRatio", Math.min(a.getValue(), target) + "/" + target);
                n++;
                if (!status.equals("0")) done++;
            }
        }
        o.addProperty("taskNum", n);
        o.addProperty("taskFinishNum", done);
        o.addProperty("taskRatio", done + "/" + n);
        o.addProperty("taskStatus", all("taskRewards").contains(new JsonPrimitive(uid + "/grow/" + str(o, "id"))) ? "2" : done == n ? "1" : "0");
        return o;
    }

    private JsonObject reward(Req r, String task, int coins) {
        com.google.gson.JsonPrimitive key = new com.google.gson.JsonPrimitive(str(r.me, "userId") + "/" + task + "/" + now().substring(0, 10));
        if (task == null || all("taskRewards").contains(key)) return fail(101, "奖励已领取");
        all("taskRewards").add(key);
        pay(r.me, "coinBalance", coins, "任务奖励");
        return ok(null);
    }

    /** The support's replies (userType "0") to a feedback that its user has not read yet. */
    private int feedbackUnread(JsonObject feedback) {
        int n = 0;
        for (JsonElement e : where(where(all("feedbackReplies"), "feedbackId", str(feedback, "id")), "userType", "0")) if (num(e.getAsJsonObject(), "isRead") == 0) n++;
        return n;
    }

    private static int unread(JsonArray list, String kind) {
        int n = 0;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if ((kind.equals(str(o, "messageType")) || kind.equals(str(o, "kind"))) && num(o, "isRead") == 0) n++;
        }
        return n;
    }

    private static JsonArray readAll(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            out.add(e.deepCopy());
            e.getAsJsonObject().addProperty("isRead", "1");
        }
        return out;
    }

    /** A comment, like or follow notice for the user it concerns (toUserId); userId names the one who acted. */
    private void notice(String toUserId, String kind, Req r, JsonObject moment, String text) {
        if (toUserId == null || toUserId.equals(str(r.me, "userId"))) return;
        JsonObject n = new JsonObject();
        n.addProperty("id", id());
        n.addProperty("toUserId", toUserId);
        n.add("userId", r.me.get("userId"));
        n.addProperty("kind", kind);
        n.addProperty("isRead", "0");
        n.add("name", r.me.get("name"));
        n.add("userImg", r.me.get("userImg"));
        n.addProperty("levelId", str(r.me, "levelNum"));
        n.addProperty("whetherNoblePlayer", num(r.me, "whetherNoblePlayer"));
        n.addProperty("signDynamicImg", str(r.me, "signDynamicImg") == null ? "" : str(r.me, "signDynamicImg"));
        if (moment != null) {
            n.add("momentId", moment.get("id"));
            n.add("momentContent", moment.get("momentContent"));
        }
        n.addProperty("commentContent", text);
        n.addProperty("createTime", now());
        all("notices").add(n);
    }

    private JsonArray noticesFor(Req r) {
        return where(all("notices"), "toUserId", str(r.me, "userId"));
    }

    private JsonArray moments(Req r, String filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : all("moments")) {
            JsonObject m = e.getAsJsonObject();
            if ("followed".equals(filter) && !follows(str(r.me, "userId"), str(m, "userId"))) continue;
            list.add(moment(m, r));
        }
        if ("popular".equals(filter)) list.sort((a, b) -> num(b, "thumbsNum") - num(a, "thumbsNum"));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** An unpaid order for a recharge item; the payment stand-ins never pay it. */
    private JsonObject payOrder(Req r) {
        // an event's order names the event (activityId) and is priced by it
        JsonObject item = r.s("activityId") != null ? find("events", "id", r.s("activityId")) : find("recharges", "id", r.s("id"));
        if (item == null && r.s("activityId") == null) item = find("nobleRecharges", "id", r.s("id"));
        if (item == null) return null;
        // a group-buy order (sysCollageId) is priced by its group
        JsonObject collage = r.s("sysCollageId") != null ? find("collages", "sysCollageId", r.s("sysCollageId")) : null;
        JsonObject o = new JsonObject();
        o.addProperty("id", "P" + id());
        o.add("userId", r.me.get("userId"));
        o.add("rechargeId", item.get("id"));
        // the price the pay sheet showed: a usable coupon's, else the group's or the item's
        Double discounted = collage == null ? couponPrice(find("coupons", "id", r.s("userCouponId")), item) : null;
        o.add("money", discounted != null ? new JsonPrimitive(discounted) : (collage != null ? collage : item).get("consumeMoney"));
        o.addProperty("userCouponId", r.s("userCouponId"));
        o.addProperty("status", "unpaid");
        all("payOrders").add(o);
        return o;
    }

    /** An item's price with a coupon, or null when the coupon can't be used: used, or the item below its threshold ("满30减5" needs 30). */
    private Double couponPrice(JsonObject coupon, JsonObject item) {
        if (coupon == null || item == null || num(coupon, "status") != 0) return null;
        double price = item.get("consumeMoney").getAsDouble();
        return price < num(coupon, "threshold") ? null : Math.max(0, price - num(coupon, "denomination"));
    }

    private String packagePath() {
        return "/apk/" + str(db.getAsJsonObject("latestVersion"), "versionName") + ".apk";
    }

    /** The latest version's update package: a zip of its version record, unsigned, so the app's signature check refuses it. */
    private byte[] updatePackage() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.json"));
            zip.write(GSON.toJson(db.get("latestVersion")).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private JsonElement upload(Req r, byte[] bytes) {
        if (bytes == null || bytes.length == 0) return JsonNull.INSTANCE;
        String path = "/files/" + id() + ".png";
        files.put(path, bytes);
        JsonObject o = new JsonObject();
        o.addProperty("url", "http://127.0.0.1:" + port() + path);
        return o;
    }

    // ---------------------------------------------------------------- WeChat sign-in (raw WeChat JSON, no envelope)

    private JsonObject wxAccessToken(Req r) {
        JsonObject o = new JsonObject();
        String code = r.s("code");
        // Unlike WeChat's OAuth token endpoint, no appid, secret or grant type is checked here.
        // Any non-empty code is accepted any number of times, and the openid is built from the
        // code, so two codes give two different users. No refresh token is returned.
        if (code == null || code.isEmpty()) {
            o.addProperty("errcode", 40029);
            o.addProperty("errmsg", "invalid code");
            return o;
        }
        String token = UUID.randomUUID().toString();
        wxTokens.put(token, "wx-" + code);
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 7200);
        o.addProperty("openid", "wx-" + code);
        o.addProperty("scope", "snsapi_userinfo");
        return o;
    }

    private JsonObject wxUserInfo(Req r) {
        JsonObject o = new JsonObject();
        // Tokens here never expire, unlike WeChat access tokens, which last the expires_in seconds
        // given. The profile also lacks the sex, region, privilege and unionid fields that WeChat
        // returns, and its nickname is built from the openid's last four characters.
        String openid = wxTokens.get(r.s("access_token"));
        if (openid == null || !openid.equals(r.s("openid"))) {
            o.addProperty("errcode", 40001);
            o.addProperty("errmsg", "invalid access_token");
            return o;
        }
        o.addProperty("openid", openid);
        o.addProperty("nickname", "微信用户" + openid.substring(Math.max(0, openid.length() - 4)));
        o.addProperty("headimgurl", "");
        return o;
    }
}
