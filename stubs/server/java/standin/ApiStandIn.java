/*
 * Imitates the app's backend with the JDK HttpServer on the loopback address, one request at a
 * time, because handle holds the instance lock that markPaid and lastSmsCode also take. Paths
 * under files/ and uploads/ are served as raw bytes. Any other path names a route from
 * registerRoutes, which is called with a Req whose user comes from the token parameter; that user
 * is left null when uid names someone else. A token replaced by a later login gets code 401001,
 * which is also put in the HT-code header. Routes return maps that are sent as JSON; an ApiError
 * becomes an error body under HTTP 200, and any other runtime failure gets HTTP 500.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Stand-in for the app's HTTP API backend (app/network/ApiService.kt), which cannot be had. Runs on 127.0.0.1, keeps
 * users, SMS codes, tokens, progress, favourites and orders in memory, and serves the list data of standin-data.json
 * plus the files under files/ (and uploaded photos under uploads/). SMS codes are only printed, never sent. Orders
 * stay unpaid; only a test's own call to {@link #markPaid(String)} pays one.
 */
public final class ApiStandIn {

    static final class User {
        String id, phone, nickname, photo, token, vipDate = "", created;
        boolean vip;
        final Set<String> done = new HashSet<>();
        final Set<Integer> favourites = new LinkedHashSet<>();
    }

    static final class Order {
        int id, goodsId;
        String tradeNo, userId, amount;
        boolean paid;
    }

    /** A refused request: answered with this non-zero business code and message. */
    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    static final int NOT_LOGGED_IN = 1001, BAD_CODE = 1002, BAD_PARAM = 1003, LOCKED = 1004, CONFLICT = 401001;
    private static final User ANONYMOUS = new User();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final String baseUrl;
    private final StandInData data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>(), lastCodes = new HashMap<>();
    private final Map<String, User> usersById = new HashMap<>(), usersByPhone = new HashMap<>(), usersByToken = new HashMap<>();
    private final Map<String, String> replacedTokens = new HashMap<>(); // old token -> user id
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextUserId = 10001, nextOrderId = 1, nextUpload = 1;

    private ApiStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        data = new StandInData(baseUrl);
        registerRoutes();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a stand-in on 127.0.0.1:port (0 = a free port). */
    public static ApiStandIn start(int port) throws IOException { return new ApiStandIn(port); }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return baseUrl; }

    public void stop() { server.stop(0); }

    /** The last SMS code sent to phone, or null. */
    public synchronized String lastSmsCode(String phone) { return lastCodes.get(phone); }

    /** Test hook: marks the order paid and makes its user VIP for the goods' days. False for an unknown order. */
    public synchronized boolean markPaid(String tradeNo) {
        Order o = orders.get(tradeNo);
        if (o == null) return false;
        if (o.paid) return true;
        o.paid = true;
        User u = usersById.get(o.userId);
        if (u != null) {
            LocalDate from = LocalDate.now();
            if (u.vip && !u.vipDate.isEmpty() && LocalDate.parse(u.vipDate).isAfter(from)) from = LocalDate.parse(u.vipDate);
            u.vip = true;
            u.vipDate = from.plusDays(data.byId("goods", o.goodsId).get("days").getAsInt()).toString();
        }
        return true;
    }

    public static void main(String[] args) throws IOException {
        ApiStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8087);
        System.out.println("API stand-in at " + s.baseUrl());
    }

    // ---------------------------------------------------------------- request plumbing

    /** One API request: its query parameters, the user its token names (null if none), and the exchange. */
    final class Req {
        final Map<String, String> q;
        final User user;
        final HttpExchange ex;

        Req(Map<String, String> q, User user, HttpExchange ex) { this.q = q; this.user = user; this.ex = ex; }

        String str(String name) { return q.getOrDefault(name, ""); }

        int num(String name, int def) {
            String v = q.get(name);
            if (v == null || v.isEmpty()) return def;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(BAD_PARAM, "参数错误：" + name);
            }
        }

        User login() {
            if (user != null) return user;
            throw new ApiError(NOT_LOGGED_IN, str("token").isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        }

        User viewer() { return user != null ? user : ANONYMOUS; }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("files/") || path.startsWith("uploads/")) {
                serveFile(ex, path);
                return;
            }
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            Function<Req, Object> route = routes.get(path);
            if (route == null) {
                send(ex, 404, fail(404, "no such endpoint: " + path));
                return;
            }
            String token = q.getOrDefault("token", "");
            if (!token.isEmpty() && replacedTokens.containsKey(token)) {
                ex.getResponseHeaders().set("HT-code", String.valueOf(CONFLICT));
                send(ex, 200, fail(CONFLICT, "帐号已在其他设备登录"));
                return;
            }
            User user = token.isEmpty() ? null : usersByToken.get(token);
            String uid = q.getOrDefault("uid", "");
            if (user != null && !uid.isEmpty() && !uid.equals(user.id)) user = null;
            Object body;
            try {
                body = route.apply(new Req(q, user, ex));
            } catch (ApiError e) {
                body = fail(e.code, e.getMessage());
            }
            send(ex, 200, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, fail(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = uploads.get(path);
        if (bytes == null && path.startsWith("files/") && !path.contains("..")) {
            try (InputStream in = ApiStandIn.class.getClassLoader().getResourceAsStream(path)) {
                if (in != null) bytes = in.readAllBytes();
            }
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        String type = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "json", "application/json",
                "mp3", "audio/mpeg", "mp4", "video/mp4", "html", "text/html; charset=utf-8").getOrDefault(ext, "application/octet-stream");
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            q.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static Map<String, Object> ok(Object data, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("message", message);
        m.put("status", "success");
        if (data != null) m.put("data", data);
        return m;
    }

    private static Map<String, Object> ok(Object data) { return ok(data, "success"); }

    private static Map<String, Object> fail(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("status", "error");
        return m;
    }

    /** The BaseWrapperListBean shape: data {total, list} with one page of items (page from 1). */
    private static <T> Map<String, Object> page(List<T> all, Req r, int defPerPage) {
        return ok(Map.of("total", all.size(), "list", slice(all, r, defPerPage)));
    }

    private static <T> List<T> slice(List<T> all, Req r, int defPerPage) {
        int perPage = Math.max(1, r.num("per_page", defPerPage));
        int from = Math.max(0, (r.num("page", 1) - 1)) * perPage;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + perPage, all.size())));
    }

    // ---------------------------------------------------------------- endpoints

    private void registerRoutes() {
        routes.put("sendSms", this::sendSms);
        routes.put("loginBySms", this::loginBySms);
        routes.put("getUserInfo", r -> ok(loginData(r.login(), r)));
        routes.put("editUser", this::editUser);
        routes.put("deleteAccount", this::deleteAccount);
        routes.put("getCourseList", r -> ok(Map.of("list", data.courseGroups(r.viewer().done, r.viewer().vip))));
        routes.put("getCourseTwoList", r -> childList(r, data.courseNodes, "first_id", 1));
        routes.put("getCourseThreeList", r -> childList(r, data.courseNodes, "second_id", 2));
        routes.put("getContentList", r -> contents(r, data.courseNodes, "course_id"));
        routes.put("getSongTwoList", r -> childList(r, data.songNodes, "first_id", 1));
        routes.put("getSongThreeList", r -> childList(r, data.songNodes, "second_id", 2));
        routes.put("getSongContentList", r -> contents(r, data.songNodes, "song_id"));
        routes.put("reportingschedule", this::report);
        routes.put("reportingscheduleBySong", this::reportBySong);
        routes.put("getTabList", r -> page(data.objects("music_tabs"), r, 100));
        routes.put("getSongList", this::songList);
        routes.put("songCollect", this::songCollect);
        routes.put("getHomeVideo", this::homeVideo);
        routes.put("getVideoList", this::videoList);
        routes.put("getGoodsList", r -> page(data.objects("goods"), r, 100));
        routes.put("pay", this::pay);
        routes.put("getOrderDetail", this::orderDetail);
        routes.put("getShareInfo", this::shareInfo);
        routes.put("getStars", this::stars);
        routes.put("getContactWechat", r -> ok(data.root.get("contact_wechat")));
        routes.put("getCustomerService", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : data.objects("customer_service")) {
                if (r.str("type").isEmpty() || r.str("type").equals(o.get("type").getAsString())) list.add(o);
            }
            return page(list, r, 100);
        });
    }

    private Object sendSms(Req r) {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) throw new ApiError(BAD_PARAM, "请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        pendingCodes.put(phone, code);
        lastCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok(null, "发送成功");
    }

    private Object loginBySms(Req r) {
        String phone = r.str("phone");
        String expected = pendingCodes.get(phone);
        if (expected == null) throw new ApiError(BAD_CODE, "请先获取验证码");
        if (!expected.equals(r.str("code").trim())) throw new ApiError(BAD_CODE, "验证码错误");
        pendingCodes.remove(phone);
        User u = usersByPhone.get(phone);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(nextUserId++);
            u.phone = phone;
            u.nickname = "用户" + phone.substring(phone.length() - 4);
            u.photo = data.root.get("default_avatar").getAsString();
            u.created = LocalDateTime.now().format(TIME);
            usersById.put(u.id, u);
            usersByPhone.put(phone, u);
        }
        if (u.token != null) {
            usersByToken.remove(u.token);
            replacedTokens.put(u.token, u.id);
        }
        byte[] t = new byte[16];
        random.nextBytes(t);
        u.token = hex(t);
        usersByToken.put(u.token, u);
        return ok(loginData(u, r), "登录成功");
    }

    private Map<String, Object> loginData(User u, Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("state", "1");
        m.put("username", u.phone);
        m.put("phone", u.phone);
        m.put("nickname", u.nickname);
        m.put("user_photo", u.photo);
        m.put("avatar", u.photo);
        m.put("platform", r.str("platform"));
        m.put("version", r.str("version"));
        m.put("channel", r.str("channel"));
        m.put("created", u.created);
        m.put("token", u.token);
        m.put("is_vip", u.vip ? 1 : 0);
        m.put("vip_date", u.vipDate);
        m.put("is_white", 0);
        return m;
    }

    private Object editUser(Req r) {
        User u = r.login();
        String nickname = r.q.get("nickname");
        String[] fileName = new String[1];
        byte[] photo = multipartPart(r.ex, "photo", fileName);
        if (nickname != null && nickname.trim().isEmpty()) throw new ApiError(BAD_PARAM, "昵称不能为空");
        if (nickname == null && photo == null) throw new ApiError(BAD_PARAM, "没有要修改的内容");
        if (nickname != null) u.nickname = nickname.trim();
        if (photo != null) {
            String name = fileName[0] == null ? "" : fileName[0];
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
            if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = ".jpg";
            String path = "uploads/u" + u.id + "-" + nextUpload++ + ext;
            uploads.put(path, photo);
            u.photo = baseUrl + path;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nickname", u.nickname);
        m.put("user_photo", u.photo);
        return ok(m, "修改成功");
    }

    /** The bytes of the multipart/form-data part called name (and its file name), or null. */
    private static byte[] multipartPart(HttpExchange ex, String name, String[] fileName) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/")) return null;
        int b = type.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        String body;
        try {
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            throw new ApiError(BAD_PARAM, "上传失败");
        }
        String delim = "--" + boundary;
        int pos = body.indexOf(delim);
        while (pos >= 0 && !body.startsWith("--", pos + delim.length())) {
            int start = body.indexOf("\r\n", pos) + 2;
            int end = body.indexOf("\r\n" + delim, start);
            int sep = body.indexOf("\r\n\r\n", start);
            if (end < 0 || sep < 0 || sep > end) return null;
            String headers = new String(body.substring(start, sep).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + name + "\"")) {
                int f = headers.indexOf("filename=\"");
                if (f >= 0) fileName[0] = headers.substring(f + 10, headers.indexOf('"', f + 10));
                return body.substring(sep + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            }
            pos = end + 2;
        }
        return null;
    }

    private Object deleteAccount(Req r) {
        User u = r.login();
        usersById.remove(u.id);
        usersByPhone.remove(u.phone);
        usersByToken.remove(u.token);
        replacedTokens.values().removeIf(u.id::equals);
        return ok(null, "注销成功");
    }

    private static StandInData.Node node(Req r, Map<Integer, StandInData.Node> index, String param, int level) {
        StandInData.Node n = index.get(r.num(param, -1));
        if (n == null || n.level != level) throw new ApiError(BAD_PARAM, "课程不存在");
        return n;
    }

    /** The children of a level-1 or level-2 item, as ItemCourseData with the viewer's states. */
    private Object childList(Req r, Map<Integer, StandInData.Node> index, String param, int level) {
        User v = r.viewer();
        List<Map<String, Object>> items = new ArrayList<>();
        for (StandInData.Node k : node(r, index, param, level).children) items.add(StandInData.item(k, v.done, v.vip));
        return page(items, r, 10);
    }

    private static void requireOpen(StandInData.Node n, User v) {
        int state = StandInData.state(n, v.done, v.vip);
        if (state == 6) throw new ApiError(LOCKED, "该内容需开通会员");
        if (state != 1 && state != 2) throw new ApiError(LOCKED, "未解锁，请完成上一个关卡");
    }

    /** The contents of a third-level item (ContentListData); refused while the item is locked or needs VIP. */
    private Object contents(Req r, Map<Integer, StandInData.Node> index, String param) {
        StandInData.Node third = node(r, index, param, 3);
        User v = r.viewer();
        requireOpen(third, v);
        List<Map<String, Object>> list = new ArrayList<>();
        for (StandInData.Node c : third.children) list.add(StandInData.content(c, v.done));
        return ok(Map.of("list", slice(list, r, 10)));
    }

    /** OneData for a second-level item: its third-level items with the user's states. */
    private Object secondLevel(StandInData.Node second, User u, Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (StandInData.Node k : second.children) list.add(StandInData.item(k, u.done, u.vip));
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("id", second.id);
        one.put("name", second.str("title"));
        one.put("vtype", "one");
        one.put("total", list.size());
        one.put("list", r == null ? list : slice(list, r, 10));
        return ok(one, "上报成功");
    }

    /** Marks the content (fourth_id) finished, and each given level id (third, second, first) on its path. */
    private Object report(Req r) {
        User u = r.login();
        StandInData.Node content = node(r, data.courseNodes, "fourth_id", 4);
        requireOpen(content.parent, u);
        String[] params = {"first_id", "second_id", "third_id"};
        List<StandInData.Node> finished = new ArrayList<>();
        for (int lvl = 3; lvl >= 1; lvl--) {
            int id = r.num(params[lvl - 1], 0);
            if (id == 0) continue;
            StandInData.Node n = content.ancestor(lvl);
            if (n.id != id) throw new ApiError(BAD_PARAM, "上报参数错误：" + params[lvl - 1]);
            finished.add(n);
        }
        u.done.add(content.key());
        for (StandInData.Node n : finished) u.done.add(n.key());
        return secondLevel(content.ancestor(2), u, null);
    }

    /** Marks the song's third-level item song_id (and its contents) finished; its second level when all are. */
    private Object reportBySong(Req r) {
        User u = r.login();
        StandInData.Node third = node(r, data.songNodes, "song_id", 3);
        requireOpen(third, u);
        u.done.add(third.key());
        for (StandInData.Node c : third.children) u.done.add(c.key());
        if (third.siblings.stream().allMatch(s -> u.done.contains(s.key()))) u.done.add(third.parent.key());
        return secondLevel(third.parent, u, r);
    }

    private Object songList(Req r) {
        int type = r.num("type_id", 0);
        User v = type == 2 ? r.login() : r.viewer();
        List<Map<String, Object>> list = new ArrayList<>();
        if (type == 2) {
            for (int id : v.favourites) list.add(StandInData.song(data.songs.get(id), v.favourites));
        } else {
            for (JsonObject s : data.songs.values()) {
                if (s.get("type_id").getAsString().equals(String.valueOf(type))) list.add(StandInData.song(s, v.favourites));
            }
        }
        return page(list, r, 10);
    }

    private Object songCollect(Req r) {
        User u = r.login();
        int id = r.num("song_id", -1);
        if (!data.songs.containsKey(id)) throw new ApiError(BAD_PARAM, "歌曲不存在");
        switch (r.str("type")) {
            case "add": u.favourites.add(id); return ok(null, "收藏成功");
            case "del": u.favourites.remove(id); return ok(null, "取消收藏");
            default: throw new ApiError(BAD_PARAM, "参数错误：type");
        }
    }

    private List<Map<String, Object>> videosOf(int group) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject v : data.objects("videos")) if (v.get("group").getAsInt() == group) list.add(StandInData.video(v));
        return list;
    }

    /** Video groups (HomeVideoWrapperData), each with its first four videos. */
    private Object homeVideo(Req r) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (JsonObject g : data.objects("video_groups")) {
            List<Map<String, Object>> videos = videosOf(g.get("id").getAsInt());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", g.get("id"));
            m.put("name", g.get("name"));
            m.put("list", videos.subList(0, Math.min(4, videos.size())));
            groups.add(m);
        }
        return page(groups, r, 10);
    }

    private Object videoList(Req r) {
        int id = r.num("id", -1);
        if (data.byId("video_groups", id) == null) throw new ApiError(BAD_PARAM, "分类不存在");
        return page(videosOf(id), r, 15);
    }

    private Object pay(Req r) {
        User u = r.login();
        JsonObject goods = data.byId("goods", r.num("goods_id", -1));
        if (goods == null) throw new ApiError(BAD_PARAM, "商品不存在");
        BigDecimal amount = new BigDecimal(goods.get("regular_price").getAsString());
        int couponId = r.num("coupon_id", 0);
        if (couponId != 0) {
            JsonObject coupon = null;
            for (var c : goods.getAsJsonArray("coupons")) if (c.getAsJsonObject().get("id").getAsInt() == couponId) coupon = c.getAsJsonObject();
            String today = LocalDate.now().toString();
            if (coupon == null || today.compareTo(coupon.get("start_date").getAsString()) < 0
                    || today.compareTo(coupon.get("expiry_date").getAsString()) > 0) throw new ApiError(BAD_PARAM, "优惠券不可用");
            amount = amount.subtract(new BigDecimal(coupon.get("discount_amount").getAsString())).max(new BigDecimal("0.01"));
        }
        Order o = new Order();
        o.id = nextOrderId++;
        o.tradeNo = "SI" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", o.id);
        o.userId = u.id;
        o.goodsId = goods.get("id").getAsInt();
        o.amount = amount.setScale(2).toPlainString();
        orders.put(o.tradeNo, o);
        Map<String, Object> m = new LinkedHashMap<>();
        if (r.num("pay_type", 0) == 1) {
            String order = "app_id=standin&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.tradeNo
                    + "&total_amount=" + o.amount + "&subject=" + URLEncoder.encode(goods.get("membership_type").getAsString(), StandardCharsets.UTF_8)
                    + "&timestamp=" + URLEncoder.encode(LocalDateTime.now().format(TIME), StandardCharsets.UTF_8);
            // The sign here is a plain SHA-256 hex of the order string, not the RSA signature that
            // Alipay app-payment order strings carry, and app_id is fixed, so the Alipay SDK
            // cannot pay this order; it only gives the app a well-formed field.
            m.put("order_str", order + "&sign=" + sha256(order));
        } else {
            byte[] nonce = new byte[8];
            random.nextBytes(nonce);
            Map<String, Object> req = new LinkedHashMap<>();
            req.put("partnerId", "standin");
            req.put("prepayId", "wx" + o.tradeNo);
            req.put("package", "Sign=WXPay");
            req.put("nonceStr", hex(nonce));
            req.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // As in the Alipay branch, sign is a SHA-256 of this map's toString, not a WeChat Pay
            // signature made with a merchant key, and partnerId and prepayId are made up here, so
            // WeChat cannot run this payment.
            req.put("sign", sha256(req.toString()));
            m.put("result", req);
        }
        m.put("trade_no", o.tradeNo);
        m.put("order_id", o.id);
        return ok(m, "下单成功");
    }

    private Object orderDetail(Req r) {
        User u = r.login();
        Order o = orders.get(r.str("trade_no"));
        if (o == null || !o.userId.equals(u.id)) throw new ApiError(BAD_PARAM, "订单不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("trade_no", o.tradeNo);
        m.put("pay_status", o.paid ? 2 : 1);
        return ok(m);
    }

    /** The practice's end rating: 0..3 stars, the share play_time of total_time in thirds (rounded up). */
    private Object stars(Req r) {
        int play = r.num("play_time", 0), total = r.num("total_time", 0);
        int star = total <= 0 ? 0 : Math.max(0, Math.min(3, (3 * play + total - 1) / total));
        return ok(Map.of("star", star));
    }

    private Object shareInfo(Req r) {
        List<JsonObject> all = data.objects("share");
        for (JsonObject s : all) if (s.get("type").getAsString().equals(r.str("type"))) return ok(s);
        return ok(all.get(0));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static String sha256(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
