/*
 * Stands in for the app's backend, which can't be had here: serves every endpoint of
 * network/Client.java and the two upload paths on 127.0.0.1, from in-memory state loaded from
 * data.json (system property backend.data, default stubs/backend/data.json). Base URL of the app:
 * http://127.0.0.1:PORT/api/; H5 pages under /h5/, stored files under /files/.
 * Run: java -cp ... backend.Backend [port] (or -Dbackend.port=PORT; default 8099).
 * Accounts in data.json, every password 123456:
 *   13800000001 personal broker, certified;  13800000002 team member of store001;
 *   13800000003 invited to the team, not yet consented (login answers 1001);
 *   13800000004 team member disabled by the store, role change pending (login answers paramMap.status 1003);
 *   org001 organisation (orgType 1); store001 its store (orgType 0).
 * New team members and child organisations get config.initialPassword. SMS and voice codes are logged.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class Backend {

    interface Handler {
        JsonObject handle(Req r) throws IOException;
    }

    static class Req {
        String[] args;
        JsonObject body;
        JsonObject session;
        String token;
        byte[] raw;
        String contentType;

        String s(String key) {
            return str(body, key);
        }

        int n(String key, int def) {
            String v = s(key);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A refusal: answered as {status, message}. */
    static class Fail extends RuntimeException {
        final String status;

        Fail(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Handler> ROUTES = new LinkedHashMap<>();
    /** Routes that answer whatever token comes with them. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("commonApi/getConfInfos", "brokerApi/addGuest"));
    private static final List<String> SIGNED = Arrays.asList("70", "100");
    private static final Map<String, String> BROKER_STATES = new HashMap<>();
    private static final Map<String, String> STATUS_NAMES = new HashMap<>();

    private static HttpServer server;
    private static ExecutorService executor;
    private static String base;
    private static File h5Dir;
    private static Path filesDir;
    private static JsonObject config;
    private static JsonObject pointRules;
    private static JsonArray professions;
    private static final Map<String, List<JsonObject>> db = new HashMap<>();
    private static final Map<String, JsonObject> sessions = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Set<String> verified = new HashSet<>();
    private static final Random random = new Random();
    private static int nextId;

    static {
        BROKER_STATES.put("0", "30");
        BROKER_STATES.put("1", "40,50,60");
        BROKER_STATES.put("2", "100");
        String[] names = {"10", "推荐待确认", "40", "推荐成功", "60", "已看房", "63", "已认筹", "65", "已认购", "70", "已签约",
                "100", "已签约", "80", "已退房", "-1", "失效客户", "-10", "失效客户"};
        for (int i = 0; i < names.length; i += 2) {
            STATUS_NAMES.put(names[i], names[i + 1]);
        }
        routes();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8099);
        start(port);
        System.out.println("Backend serving at " + base + "api/");
    }

    /** Starts serving on 127.0.0.1; port 0 takes a free port. Returns the port. */
    public static synchronized int start(int port) {
        stop();
        try {
            load(new File(System.getProperty("backend.data", "stubs/backend/data.json")));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            int bound = server.getAddress().getPort();
            base = "http://127.0.0.1:" + bound + "/";
            server.createContext("/api/", Backend::api);
            server.createContext("/h5/", ex -> serveH5(ex));
            server.createContext("/files/", ex -> serveFile(ex));
            executor = Executors.newCachedThreadPool(task -> {
                Thread t = new Thread(task, "backend");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.start();
            return bound;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    // ---------- state ----------

    private static void load(File file) throws IOException {
        JsonObject data;
        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        h5Dir = new File(file.getAbsoluteFile().getParentFile(), "h5");
        filesDir = Files.createTempDirectory("backend-files");
        config = data.getAsJsonObject("config");
        pointRules = data.getAsJsonObject("pointRules");
        professions = data.getAsJsonArray("professions");
        db.clear();
        sessions.clear();
        codes.clear();
        verified.clear();
        nextId = 1000;
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (e.getValue().isJsonArray() && !"professions".equals(e.getKey())) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    list.add(item.getAsJsonObject());
                }
                db.put(e.getKey(), list);
            }
        }
    }

    private static List<JsonObject> db(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private static String newId() {
        return String.valueOf(++nextId);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------- JSON helpers ----------

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object item : (List<?>) v) a.add(json(item));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    /** Copies the named keys of a record. */
    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) o.add(k, from.get(k));
        }
        return o;
    }

    private static JsonObject find(String list, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : db(list)) {
            if (value.equals(str(o, key))) return o;
        }
        return null;
    }

    private static List<JsonObject> where(String list, Predicate<JsonObject> p) {
        return db(list).stream().filter(p).collect(Collectors.toList());
    }

    private static JsonObject env(String status, String message) {
        return obj("status", status, "message", message, "objValue", null, "paramMap", new JsonObject());
    }

    private static JsonObject ok(Object value, String message) {
        JsonObject e = env("0", message);
        e.add("objValue", json(value));
        return e;
    }

    private static JsonObject ok(Object value) {
        return ok(value, "成功");
    }

    private static JsonObject param(JsonObject envelope, String key, Object value) {
        envelope.getAsJsonObject("paramMap").add(key, json(value));
        return envelope;
    }

    /** One page of rows, with paramMap.Page {count, pageNo, pageSize}. */
    private static JsonObject paged(List<JsonObject> rows, int pageNo, int pageSize) {
        pageNo = Math.max(pageNo, 1);
        pageSize = pageSize > 0 ? pageSize : 10;
        int from = Math.min((pageNo - 1) * pageSize, rows.size());
        List<JsonObject> page = rows.subList(from, Math.min(from + pageSize, rows.size()));
        return param(ok(page), "Page", obj("count", rows.size(), "pageNo", pageNo, "pageSize", pageSize));
    }

    private static JsonObject paged(List<JsonObject> rows, Req r) {
        return paged(rows, r.n("pageNo", 1), r.n("pageSize", 10));
    }

    private static JsonObject fail(String message) {
        return env("1", message);
    }

    private static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static double num(String v) {
        try {
            return empty(v) ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------- HTTP ----------

    private static void route(String pattern, Handler h) {
        ROUTES.put(pattern, h);
    }

    private static void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        JsonObject out = null;
        try {
            Req r = new Req();
            r.raw = read(ex.getRequestBody());
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            r.body = new JsonObject();
            if (r.raw.length > 0 && (r.contentType == null || !r.contentType.contains("multipart"))) {
                JsonElement parsed = new JsonParser().parse(new String(r.raw, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) r.body = parsed.getAsJsonObject();
            }
            synchronized (Backend.class) {
                for (Map.Entry<String, Handler> e : ROUTES.entrySet()) {
                    r.args = match(e.getKey(), path);
                    if (r.args == null) continue;
                    r.token = ex.getRequestHeaders().getFirst("token");
                    r.session = r.token == null ? null : sessions.get(r.token);
                    if (r.token != null && r.session == null && !OPEN.contains(e.getKey())) {
                        out = env("1000", "登录已失效，请重新登录");
                    } else {
                        out = e.getValue().handle(r);
                    }
                    break;
                }
            }
        } catch (Fail f) {
            out = env(f.status, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = env("1", "服务器错误：" + e);
        }
        if (out == null) {
            send(ex, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String[] match(String pattern, String path) {
        String[] p = pattern.split("/");
        String[] s = path.split("/");
        if (p.length != s.length) return null;
        List<String> args = new ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            if ("*".equals(p[i])) args.add(s[i]);
            else if (!p[i].equals(s[i])) return null;
        }
        return args.toArray(new String[0]);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void serveH5(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/h5/".length()).replaceAll("/+", "/").replaceFirst("^/", "");
        File f = new File(h5Dir, name);
        if (name.contains("..") || !f.isFile()) {
            send(ex, 404, "text/html;charset=UTF-8", "<html><body>页面不存在</body></html>".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html;charset=UTF-8", Files.readAllBytes(f.toPath()));
        }
    }

    /** Uploaded files; a stored picture that was never uploaded gets a plain picture. */
    private static void serveFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        Path f = filesDir.resolve(name).normalize();
        if (f.startsWith(filesDir) && Files.isRegularFile(f)) {
            send(ex, 200, "image/jpeg", Files.readAllBytes(f));
            return;
        }
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.85f));
        for (int y = 0; y < 200; y++) for (int x = 0; x < 320; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    // ---------- sessions and users ----------

    private static String open(String kind, String id) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, obj("kind", kind, "id", id));
        return token;
    }

    private static void endSession(Req r) {
        sessions.remove(r.token);
    }

    private static JsonObject broker(Req r) {
        if (r.session == null || !"broker".equals(str(r.session, "kind"))) throw new Fail("1", "请先登录经纪人账号");
        return find("brokers", "id", str(r.session, "id"));
    }

    private static JsonObject org(Req r) {
        if (r.session == null || !"org".equals(str(r.session, "kind"))) throw new Fail("1", "请先登录机构账号");
        return find("orgs", "id", str(r.session, "id"));
    }

    /** Id of whoever is calling: broker, organisation or guest; null without a session. */
    private static String me(Req r) {
        return r.session == null ? null : str(r.session, "id");
    }

    private static String tagName(String tagId) {
        JsonObject t = find("brokerTags", "id", tagId);
        return t == null ? null : str(t, "tagName");
    }

    private static JsonObject tagOf(String idOrType) {
        JsonObject t = find("brokerTags", "id", idOrType);
        return t != null ? t : find("brokerTags", "tagType", idOrType);
    }

    private static JsonObject brokerInfo(JsonObject b) {
        JsonObject u = pick(b, "id", "name", "screenName", "mphone", "photosrc", "brokerType", "approveState", "level", "shareCode");
        u.addProperty("tag", tagName(str(b, "tagId")));
        List<JsonObject> all = new ArrayList<>(db("brokers"));
        all.sort(Comparator.comparingInt((JsonObject x) -> -relationsOf(str(x, "id")).size()));
        u.addProperty("ranking", String.valueOf(all.indexOf(b) + 1));
        u.addProperty("recommendBrokerNum", String.valueOf(where("brokers", x -> str(b, "id").equals(str(x, "inviterId"))).size()));
        return u;
    }

    private static JsonObject guestEnvelope(String message) {
        String guestId = "G" + newId();
        return param(param(ok(null, message), "token", open("guest", guestId)), "guestId", guestId);
    }

    // ---------- organisations ----------

    /** The organisation and all organisations below it. */
    private static Set<String> tree(String orgId) {
        Set<String> ids = new HashSet<>();
        if (orgId == null) return ids;
        ids.add(orgId);
        for (JsonObject o : db("orgs")) {
            if (orgId.equals(str(o, "orgParentId"))) ids.addAll(tree(str(o, "id")));
        }
        return ids;
    }

    private static List<JsonObject> members(String orgId) {
        Set<String> t = tree(orgId);
        return where("brokers", b -> t.contains(str(b, "orgId")) && "1".equals(str(b, "orgConsent")));
    }

    private static Set<String> memberIds(String orgId) {
        return members(orgId).stream().map(b -> str(b, "id")).collect(Collectors.toSet());
    }

    private static JsonObject ownOrg(Req r, String orgId) {
        JsonObject me = org(r);
        if (orgId != null && !tree(str(me, "id")).contains(orgId)) throw new Fail("1", "无权操作该机构");
        return orgId == null ? me : find("orgs", "id", orgId);
    }

    private static JsonObject rankInfo(JsonObject o) {
        String id = str(o, "id");
        Set<String> ids = memberIds(id);
        Set<String> t = tree(id);
        JsonObject info = pick(o, "id", "orgFullName", "companyLogo", "isAudit");
        info.addProperty("brokerNum", String.valueOf(ids.size()));
        info.addProperty("subOrgNum", String.valueOf(t.size() - 1));
        info.addProperty("saleNum", String.valueOf(where("relations", x -> ids.contains(str(x, "brokerId")) && SIGNED.contains(str(x, "clientStatus"))).size()));
        info.addProperty("brokerageNum", money(where("commissions", c -> t.contains(str(c, "orgId"))).stream().mapToDouble(c -> num(str(c, "amount"))).sum()));
        return info;
    }

    private static List<JsonObject> ranked(List<JsonObject> orgs) {
        List<JsonObject> rows = orgs.stream().map(Backend::rankInfo).collect(Collectors.toList());
        rows.sort(Comparator.comparingDouble((JsonObject x) -> -num(str(x, "saleNum"))));
        return rows;
    }

    private static JsonObject orgInfo(JsonObject o) {
        JsonObject u = o.deepCopy();
        u.remove("password");
        String parent = str(o, "orgParentId");
        List<JsonObject> peers = ranked(where("orgs", x -> parent == null ? "1".equals(str(x, "orgType")) : parent.equals(str(x, "orgParentId"))));
        for (int i = 0; i < peers.size(); i++) {
            if (str(o, "id").equals(str(peers.get(i), "id"))) u.addProperty("orgRank", String.valueOf(i + 1));
        }
        Set<String> ids = memberIds(str(o, "id"));
        u.add("clientStatusMap", obj("recomSucc", count(ids, "40"), "alreadyWatchRoom", count(ids, "60"), "alreadyOrder", count(ids, "65"),
                "alreadyContract", count(ids, "70"), "alreadySettle", count(ids, "100")));
        return u;
    }

    // ---------- clients ----------

    private static List<JsonObject> relationsOf(String brokerId) {
        return where("relations", x -> brokerId.equals(str(x, "brokerId")));
    }

    private static boolean collected(String userId, String id) {
        return userId != null && !where("collects", c -> id.equals(str(c, "id")) && userId.equals(str(c, "userId"))).isEmpty();
    }

    /** Whether a relation is in a list state: a status, "isVip" (collected client) or "isDisabled" (lost client). */
    private static boolean inState(JsonObject rel, String state, String userId) {
        String st = str(rel, "clientStatus");
        if (empty(state)) return true;
        if ("isVip".equals(state)) return collected(userId, str(rel, "clientId"));
        if ("isDisabled".equals(state)) return "-1".equals(st) || "-10".equals(st);
        if ("70".equals(state)) return SIGNED.contains(st);
        return Arrays.asList(state.split(",")).contains(st);
    }

    private static String count(Set<String> brokerIds, String state) {
        return String.valueOf(where("relations", x -> brokerIds.contains(str(x, "brokerId")) && inState(x, state, null)).size());
    }

    private static JsonObject relationOf(Req r, String relationId) {
        JsonObject rel = find("relations", "id", relationId);
        if (rel == null) throw new Fail("1", "客户记录不存在");
        if ("broker".equals(str(r.session, "kind")) ? !me(r).equals(str(rel, "brokerId"))
                : !memberIds(str(org(r), "id")).contains(str(rel, "brokerId"))) throw new Fail("1", "无权查看该客户");
        return rel;
    }

    private static String buildingName(String buildingId) {
        JsonObject b = find("buildings", "id", buildingId);
        return b == null ? null : str(b, "salesname");
    }

    private static void message(String userId, String title, String content) {
        db("messages").add(obj("id", newId(), "userId", userId, "title", title, "content", content, "createTime", now(), "smsMsg", "1", "read", "0"));
    }

    // ---------- commissions ----------

    private static JsonObject commissionRow(JsonObject c) {
        JsonObject row = pick(c, "id", "status", "amount", "totalBrokerage", "recoverBrokerage", "createTime", "applyTime", "financeDate");
        row.addProperty("brokerageId", str(c, "id"));
        JsonObject rel = find("relations", "id", str(c, "relationId"));
        if (rel != null) {
            JsonObject client = find("clients", "id", str(rel, "clientId"));
            row.addProperty("clientName", client == null ? null : str(client, "name"));
            row.addProperty("salesname", buildingName(str(rel, "buildingId")));
            row.addProperty("recommendTime", str(rel, "recommendTime"));
        }
        JsonObject b = find("brokers", "id", str(c, "brokerId"));
        row.addProperty("brokerName", b == null ? null : str(b, "name"));
        JsonObject o = find("orgs", "id", str(c, "orgId"));
        row.addProperty("orgName", o == null ? null : str(o, "orgFullName"));
        return row;
    }

    private static JsonObject commissionList(List<JsonObject> own, String states, Req r) {
        List<String> st = Arrays.asList((states == null ? "" : states).split(","));
        List<JsonObject> rows = own.stream().filter(c -> st.contains(str(c, "status"))).map(Backend::commissionRow).collect(Collectors.toList());
        return paged(rows, r);
    }

    private static JsonObject summary(List<JsonObject> own) {
        double[] sums = new double[4];
        for (JsonObject c : own) {
            double a = num(str(c, "amount"));
            String st = str(c, "status");
            sums[0] += a;
            if ("30".equals(st)) sums[1] += a;
            else if ("100".equals(st)) sums[3] += a;
            else sums[2] += a;
        }
        return ok(obj("totalize", money(sums[0]), "waiting", money(sums[1]), "handOut", money(sums[2]), "received", money(sums[3])));
    }

    /** Moves the caller's commissions named by ids from one status to the next. */
    private static JsonObject move(List<JsonObject> own, List<String> ids, String from, String to, String message, String refusal) {
        int moved = 0;
        for (JsonObject c : own) {
            if (ids.contains(str(c, "id")) && from.equals(str(c, "status"))) {
                c.addProperty("status", to);
                if ("40".equals(to)) c.addProperty("applyTime", now());
                if ("100".equals(to)) c.addProperty("recoverBrokerage", str(c, "amount"));
                moved++;
            }
        }
        return moved == 0 ? fail(refusal) : ok(null, message);
    }

    private static List<String> ids(String commaList) {
        return Arrays.asList((commaList == null ? "" : commaList).split(","));
    }

    // ---------- uploads ----------

    /** Stores the multipart part "filefield" and answers its path under /files/. */
    private static String store(Req r) throws IOException {
        String type = r.contentType == null ? "" : r.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0) throw new Fail("1", "请上传文件");
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        String text = new String(r.raw, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"filefield\"");
        if (part < 0) throw new Fail("1", "请上传文件");
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        String header = text.substring(part, start);
        String ext = header.matches("(?s).*filename=\"[^\"]*\\.(\\w+)\".*") ? header.replaceFirst("(?s).*filename=\"[^\"]*\\.(\\w+)\".*", "$1") : "jpg";
        String name = "upload/" + newId() + "." + ext;
        Path f = filesDir.resolve(name);
        Files.createDirectories(f.getParent());
        Files.write(f, Arrays.copyOfRange(r.raw, start, end));
        return name;
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------- endpoints ----------

    private static void routes() {
        // common
        route("commonApi/getConfInfos", r -> {
            JsonObject e = ok(null);
            for (String k : new String[]{"Api_Secret_Key", "Password_Formate"}) param(e, k, str(config, k));
            param(e, "IMG_HOST", base + "files/");
            param(e, "BUILDING_IMG_HOST", base + "files/");
            param(e, "html5URL", base + "h5/");
            param(e, "is_encoding", "0");
            param(e, "shareBuildingURL", base + "h5/building.html?id=");
            param(e, "sharePosterURL", base + "h5/poster.html?id=");
            return param(e, "shareNewsURL", base + "h5/news.html?id=");
        });
        route("commonApi/getCitys", r -> ok(classify(where("cities", c -> find("buildings", "city", str(c, "id")) != null))));
        route("commonApi/getCitysAll", r -> ok(classify(db("cities"))));
        route("commonApi/getCityList", r -> ok(obj("list", sortedCities(db("cities")))));
        route("commonApi/queryDefaultCity", r -> {
            String name = r.s("cityName") == null ? "" : r.s("cityName").replace("市", "");
            JsonObject c = find("cities", "name", name);
            return ok(pick(c != null ? c : sortedCities(db("cities")).get(0), "id", "name"));
        });
        route("commonApi/getSmsCode", r -> sendCode(r, "SMS"));
        route("commonApi/getVoiceCode", r -> sendCode(r, "Voice"));
        route("commonApi/checkSmsCode", Backend::checkCode);
        route("commonApi/checkVoiceCode", Backend::checkCode);
        route("commonApi/getCode/cardType", r -> ok(db("cardTypes")));
        route("commonApi/get/follow/type", r -> ok(db("followTypes")));
        route("commonApi/recordActived", r -> {
            db("records").add(obj("userId", me(r), "time", now()));
            return ok("");
        });
        route("commonApi/uploadPic", r -> ok(store(r), "上传成功"));
        route("commonApi/uploadBrokerPhotoPic", r -> {
            JsonObject b = broker(r);
            String path = store(r);
            b.addProperty("photosrc", path);
            return ok(path, "头像上传成功");
        });

        // news, banners, notices, messages
        route("newsApi/queryBanners/*", r -> ok(where("banners", b -> r.args[0].equals(str(b, "cityId"))).stream()
                .map(b -> obj("sourceId", str(b, "relationId"), "picUrl", str(b, "url"))).collect(Collectors.toList())));
        route("newsApi/getBanners", r -> ok(where("banners", b -> str(b, "cityId").equals(r.s("cityId"))
                && (empty(r.s("type")) || r.s("type").equals(str(b, "type")))).stream().map(b -> pick(b, "relationId", "url")).collect(Collectors.toList())));
        route("newsApi/queryNews", Backend::news);
        route("newsApi/getNewsList", Backend::news);
        route("newsApi/getNewInfo", r -> {
            JsonObject n = find("news", "id", r.s("id"));
            return n == null ? fail("资讯不存在") : ok(pick(n, "id", "title", "createTime", "thumbnailPic", "contents"));
        });
        route("newsApi/getNotice", r -> {
            List<JsonObject> rows = where("notices", n -> str(n, "receiverType").equals(r.s("receiverType"))
                    && (empty(r.s("cityId")) || r.s("cityId").equals(str(n, "cityId"))));
            rows.sort(Comparator.comparing((JsonObject n) -> str(n, "createTime")).reversed());
            return paged(rows.stream().map(n -> pick(n, "title", "content", "createTime", "smsMsg")).collect(Collectors.toList()), r);
        });
        route("brokerApi/getMyMsg", r -> {
            String id = me(r);
            if (id == null) return fail("请先登录");
            List<JsonObject> mine = where("messages", m -> id.equals(str(m, "userId")));
            mine.sort(Comparator.comparing((JsonObject m) -> str(m, "createTime")).reversed());
            JsonObject page = paged(mine, r);
            for (JsonElement m : page.getAsJsonArray("objValue")) m.getAsJsonObject().addProperty("read", "1");
            return page;
        });
        route("brokerApi/checkNoReadMsg", r -> {
            String id = me(r);
            return ok(String.valueOf(where("messages", m -> id != null && id.equals(str(m, "userId")) && "0".equals(str(m, "read"))).size()));
        });

        // buildings
        route("buildingsApi/getBuildingByCity", r -> {
            String type = r.s("type");
            List<JsonObject> rows = where("buildings", b -> str(b, "city").equals(r.s("cityId"))
                    && (!"1".equals(type) || "1".equals(str(b, "isRecommand"))) && (!"3".equals(type) || "1".equals(str(b, "tourist"))));
            if ("2".equals(type)) {
                double lat = num(r.s("latitude")), lng = num(r.s("longitude"));
                rows.sort(Comparator.comparingDouble(b -> Math.hypot(num(str(b, "addressY")) - lat, num(str(b, "addressX")) - lng)));
            }
            return paged(rows.stream().map(Backend::buildingRow).collect(Collectors.toList()), r);
        });
        route("buildingsApi/queryBuilding", r -> {
            String key = r.s("keyword") == null ? "" : r.s("keyword").trim();
            return paged(where("buildings", b -> (empty(r.s("cityId")) || r.s("cityId").equals(str(b, "city")))
                    && (str(b, "salesname").contains(key) || str(b, "address").contains(key))).stream().map(Backend::buildingRow).collect(Collectors.toList()), r);
        });
        route("buildingsApi/getBuildingInfo", r -> {
            JsonObject b = find("buildings", "id", r.s("buildingId"));
            return b == null ? fail("楼盘不存在") : ok(buildingDetail(b));
        });
        route("buildingsApi/getRealtyConsultant", r -> {
            JsonObject b = find("buildings", "id", r.s("buildingId"));
            return b == null ? fail("楼盘不存在") : ok(b.get("advisers"));
        });
        route("buildingsApi/queryBuildingCollect", r -> {
            JsonObject b = broker(r);
            return paged(where("collects", c -> str(b, "id").equals(str(c, "userId")) && "0".equals(str(c, "type"))).stream()
                    .map(c -> buildingDetail(find("buildings", "id", str(c, "id")))).collect(Collectors.toList()), r);
        });
        route("brokerApi/collect", r -> {
            JsonObject b = broker(r);
            String id = r.s("id"), type = r.s("type");
            if (find("0".equals(type) ? "buildings" : "clients", "id", id) == null) return fail("收藏的对象不存在");
            if (!collected(str(b, "id"), id)) db("collects").add(obj("userId", str(b, "id"), "id", id, "type", type));
            return ok(null, "0".equals(type) ? "收藏成功" : "已设为重要客户");
        });
        route("brokerApi/delCollect", r -> {
            JsonObject b = broker(r);
            db("collects").removeIf(c -> str(b, "id").equals(str(c, "userId")) && r.s("id").equals(str(c, "id")));
            return ok(null, "已取消");
        });
        route("brokerApi/isCollect", r -> ok(me(r) != null && collected(me(r), r.s("id")) ? "1" : "0"));

        // accounts
        route("brokerApi/addGuest", r -> {
            if (!md5(str(config, "Api_Secret_Key") + "SIGN_SALT").equalsIgnoreCase(r.s("sign"))) return fail("签名错误");
            return guestEnvelope("成功");
        });
        route("brokerApi/login", r -> {
            JsonObject b = find("brokers", "mphone", r.s("account"));
            if (b == null || !str(b, "password").equals(r.s("password"))) return fail("账号或密码错误");
            if (str(b, "orgId") != null && "0".equals(str(b, "orgConsent"))) {
                JsonObject o = find("orgs", "id", str(b, "orgId"));
                return param(env("1001", str(o, "orgFullName") + "邀请您加入其团队，是否同意？"), "org_broker_id", str(b, "id"));
            }
            JsonObject e = param(ok(brokerInfo(b), "登录成功"), "token", open("broker", str(b, "id")));
            return str(b, "newBrokerType") == null ? e : param(e, "status", "1003");
        });
        route("orgApi/login", r -> {
            JsonObject o = find("orgs", "orgCode", r.s("account"));
            if (o == null) o = find("orgs", "legalPhone", r.s("account"));
            if (o == null || !str(o, "password").equals(r.s("password"))) return fail("账号或密码错误");
            return param(ok(orgInfo(o), "登录成功"), "token", open("org", str(o, "id")));
        });
        route("brokerApi/register", r -> {
            String phone = r.s("phone");
            if (!verified.contains(phone + "/0")) return fail("请先验证手机号");
            if (find("brokers", "mphone", phone) != null) return fail("该手机号已注册");
            if (empty(r.s("password"))) return fail("请输入密码");
            JsonObject tag = tagOf(r.s("brokerTagId"));
            if (tag == null) return fail("请选择经纪人标签");
            String tagType = str(tag, "tagType");
            if (("2".equals(tagType) || "3".equals(tagType)) && empty(r.s("idCard"))) return fail("请填写证件号");
            if ("老业主".equals(str(tag, "tagName")) && empty(r.s("cardType"))) return fail("请选择证件类型");
            String id = newId();
            JsonObject b = obj("id", id, "mphone", phone, "password", r.s("password"), "screenName", r.s("nickName"), "brokerType", "0",
                    "approveState", "0", "tagId", str(tag, "id"), "level", "0", "shareCode", "A" + id, "photosrc", "", "cityId", r.s("cityId"),
                    "idCard", r.s("idCard"), "cardType", r.s("cardType"), "guestId", r.s("guestId"));
            db("brokers").add(b);
            verified.remove(phone + "/0");
            if (r.session != null) endSession(r);
            return param(ok(brokerInfo(b), "注册成功"), "token", open("broker", id));
        });
        route("brokerApi/logout", Backend::logout);
        route("orgApi/logout", Backend::logout);
        route("brokerApi/setPwd", r -> {
            JsonObject b = find("brokers", "mphone", r.s("phone"));
            if (b == null) return fail("该手机号未注册");
            if (!verified.remove(r.s("phone") + "/1")) return fail("请先验证手机号");
            if (empty(r.s("password"))) return fail("请输入密码");
            b.addProperty("password", r.s("password"));
            return ok(null, "密码设置成功");
        });
        route("brokerApi/modifyPwd", r -> {
            JsonObject b = broker(r);
            if (!str(b, "password").equals(r.s("oldPassword"))) return fail("原密码错误");
            if (empty(r.s("newPassword"))) return fail("请输入新密码");
            b.addProperty("password", r.s("newPassword"));
            return ok(null, "密码修改成功");
        });
        route("orgApi/updateOrgOrSubPwd", r -> {
            JsonObject o = ownOrg(r, r.s("orgId"));
            if (!str(o, "password").equals(r.s("oldPassword"))) return fail("原密码错误");
            if (empty(r.s("newPassword"))) return fail("请输入新密码");
            o.addProperty("password", r.s("newPassword"));
            return ok(null, "密码修改成功");
        });
        route("brokerApi/modify", r -> {
            JsonObject b = broker(r);
            if (!empty(r.s("nickName"))) b.addProperty("screenName", r.s("nickName"));
            if (r.s("tagId") != null) {
                JsonObject tag = tagOf(r.s("tagId"));
                if (tag == null) return fail("经纪人标签不存在");
                b.addProperty("tagId", str(tag, "id"));
            }
            return ok(null, "修改成功");
        });
        route("brokerApi/getBrokerInfo", r -> ok(brokerInfo(broker(r))));
        route("brokerApi/getBrokerTag", r -> ok(db("brokerTags")));
        route("brokerApi/getProfession", r -> ok(professions));
        route("brokerApi/updateBrokerType/*", r -> {
            JsonObject b = find("brokers", "id", r.args[0]);
            if (b == null || str(b, "newBrokerType") == null) return env("1002", "账号状态已变更");
            b.addProperty("brokerType", str(b, "newBrokerType"));
            b.remove("newBrokerType");
            return ok(str(b, "brokerType"), "角色已更新");
        });
        route("orgApi/changeBrokerType/*", r -> {
            JsonObject b = find("brokers", "id", r.args[0]);
            if (b == null || !"0".equals(str(b, "orgConsent"))) return env("1002", "账号状态已变更");
            if (!verified.remove(str(b, "mphone") + "/1")) return fail("请先验证手机号");
            b.addProperty("orgConsent", "1");
            b.addProperty("brokerType", "1");
            b.addProperty("isDisabled", "0");
            return ok(null, "已加入" + str(find("orgs", "id", str(b, "orgId")), "orgFullName") + "，请重新登录");
        });
        route("brokerApi/getBrokerApproveInfo", r -> {
            JsonObject b = broker(r);
            JsonObject a = b.has("approve") ? b.getAsJsonObject("approve").deepCopy() : new JsonObject();
            a.addProperty("brokerId", str(b, "id"));
            a.addProperty("screenName", str(b, "screenName"));
            a.addProperty("approveState", str(b, "approveState"));
            a.addProperty("tagName", tagName(str(b, "tagId")));
            JsonObject card = find("cardTypes", "codeKey", str(b, "cardType"));
            a.addProperty("careType", card == null ? null : str(card, "value"));
            return ok(a);
        });
        route("brokerApi/brokerConfirm", r -> {
            JsonObject b = broker(r);
            if ("2".equals(str(b, "approveState"))) return fail("您已通过认证");
            if (empty(r.s("name")) || empty(r.s("idcardNum")) || empty(r.s("bankNo"))) return fail("请填写完整的认证信息");
            JsonObject a = r.body.deepCopy();
            a.addProperty("applyTime", now());
            b.add("approve", a);
            b.addProperty("name", r.s("name"));
            b.addProperty("approveState", "1");
            if (!empty(r.s("tagId")) && tagOf(r.s("tagId")) != null) b.addProperty("tagId", str(tagOf(r.s("tagId")), "id"));
            return ok(null, "提交成功，请等待审核");
        });
        route("brokerApi/getPointUser", r -> {
            JsonObject b = broker(r);
            Set<String> ids = new HashSet<>(Arrays.asList(str(b, "id")));
            List<JsonObject> rels = relationsOf(str(b, "id"));
            return ok(obj("pointUser", String.valueOf(rels.stream().filter(x -> inState(x, "isVip", str(b, "id"))).count()),
                    "recomSucc", count(ids, "40"), "alreadyWatchRoom", count(ids, "60"), "alreadyOrder", count(ids, "65"),
                    "alreadyContract", count(ids, "70"), "alreadySettle", count(ids, "100"),
                    "validClient", String.valueOf(rels.size() - Integer.parseInt(count(ids, "isDisabled"))), "isRecomSucc", String.valueOf(rels.size())));
        });

        // points and posters
        route("brokerApi/points/*/*", r -> {
            JsonObject b = broker(r);
            JsonObject rule = pointRules.getAsJsonObject(r.args[1]);
            if (!str(b, "id").equals(r.args[0]) || rule == null) return fail("无法获得积分");
            db("points").add(obj("brokerId", str(b, "id"), "remark", str(rule, "remark"), "pointsValue", str(rule, "pointsValue"), "createTime", now()));
            return ok(null, "获得" + str(rule, "pointsValue") + "积分");
        });
        route("brokerApi/get/points/history/*/*", r -> {
            JsonObject b = broker(r);
            List<JsonObject> rows = where("points", p -> str(b, "id").equals(str(p, "brokerId")));
            rows.sort(Comparator.comparing((JsonObject p) -> str(p, "createTime")).reversed());
            JsonObject e = paged(rows.stream().map(p -> pick(p, "remark", "pointsValue", "createTime")).collect(Collectors.toList()), Integer.parseInt(r.args[1]), 10);
            e.add("objValue", obj("pointsValue", money(rows.stream().mapToDouble(p -> num(str(p, "pointsValue"))).sum()), "list", e.get("objValue")));
            return e;
        });
        route("brokerApi/checkPoster", r -> ok(poster(broker(r), r.s("buildingId")) == null ? "0" : "1"));
        route("brokerApi/addPoster", r -> {
            JsonObject b = broker(r);
            if (find("buildings", "id", r.s("buildingId")) == null) return fail("楼盘不存在");
            if (poster(b, r.s("buildingId")) != null) return fail("该楼盘已添加到海报");
            db("posters").add(obj("posterId", newId(), "brokerId", str(b, "id"), "buildingId", r.s("buildingId"), "createTime", now()));
            return ok(null, "添加成功");
        });
        route("brokerApi/getPosterList", r -> {
            JsonObject b = broker(r);
            return paged(where("posters", p -> str(b, "id").equals(str(p, "brokerId"))).stream().map(p -> {
                JsonObject bd = find("buildings", "id", str(p, "buildingId"));
                return obj("posterId", str(p, "posterId"), "buildingId", str(p, "buildingId"), "name", str(bd, "salesname"), "posterImg", str(bd, "posterImg"));
            }).collect(Collectors.toList()), r);
        });
        route("brokerApi/poster/detail/*", r -> {
            JsonObject bd = find("buildings", "id", r.args[0]);
            if (bd == null) return fail("楼盘不存在");
            JsonObject info = pick(bd, "summary", "listPic", "posterImg");
            info.addProperty("buildingId", str(bd, "id"));
            info.addProperty("name", str(bd, "salesname"));
            return ok(info);
        });
        route("brokerApi/delPoster/*", r -> {
            JsonObject b = broker(r);
            return db("posters").removeIf(p -> r.args[0].equals(str(p, "posterId")) && str(b, "id").equals(str(p, "brokerId")))
                    ? ok(null, "删除成功") : fail("海报不存在");
        });

        // clients
        route("brokerApi/brokerRecommendClient", Backend::recommend);
        route("brokerApi/brokerClientList", r -> {
            JsonObject b = broker(r);
            return paged(relationsOf(str(b, "id")).stream().filter(x -> inState(x, r.s("status"), str(b, "id"))).map(x -> {
                JsonObject c = find("clients", "id", str(x, "clientId"));
                return obj("id", str(c, "id"), "relationId", str(x, "id"), "name", str(c, "name"), "phone", str(c, "phone"),
                        "salesname", buildingName(str(x, "buildingId")), "clientStatus", str(x, "clientStatus"), "innerBrokerName", str(x, "innerBrokerName"));
            }).collect(Collectors.toList()), r);
        });
        route("brokerApi/queryClientByBrokerId", r -> {
            JsonObject b = broker(r);
            String key = r.s("customName") == null ? "" : r.s("customName").trim();
            return paged(relationsOf(str(b, "id")).stream().map(x -> {
                JsonObject c = find("clients", "id", str(x, "clientId"));
                return obj("clientId", str(c, "id"), "relationId", str(x, "id"), "clientName", str(c, "name"), "clientPhone", str(c, "phone"),
                        "clientStatus", str(x, "clientStatus"), "buildingName", buildingName(str(x, "buildingId")), "innerBrokerName", str(x, "innerBrokerName"));
            }).filter(x -> str(x, "clientName").contains(key) || str(x, "clientPhone").contains(key)).collect(Collectors.toList()), r);
        });
        route("brokerApi/getBrokerClientInfo", r -> {
            if (r.session == null || "guest".equals(str(r.session, "kind"))) return fail("请先登录");
            JsonObject c = find("clients", "id", r.s("clientId"));
            if (c == null) return fail("客户不存在");
            Set<String> allowed = "broker".equals(str(r.session, "kind")) ? new HashSet<>(Arrays.asList(me(r))) : memberIds(me(r));
            List<JsonObject> rels = where("relations", x -> str(c, "id").equals(str(x, "clientId")) && allowed.contains(str(x, "brokerId")));
            rels.sort(Comparator.comparing((JsonObject x) -> !str(x, "id").equals(r.s("relationId"))));
            List<JsonObject> rows = rels.stream().map(x -> {
                JsonObject row = pick(x, "id", "buildingId", "clientStatus", "isNeedShowingGuest", "protectTime", "amount", "recoverBrokerage", "historys");
                row.addProperty("buildingName", buildingName(str(x, "buildingId")));
                row.addProperty("clientStatusName", STATUS_NAMES.get(str(x, "clientStatus")));
                return row;
            }).collect(Collectors.toList());
            return ok(obj("id", str(c, "id"), "name", str(c, "name"), "phone", str(c, "phone"), "isVip", collected(me(r), str(c, "id")) ? "1" : "0",
                    "clientBuildingRelations", rows));
        });
        route("brokerApi/clientBespeakVisiteHouse", r -> {
            broker(r);
            JsonObject rel = relationOf(r, r.s("relationId"));
            if (!Arrays.asList("40", "60").contains(str(rel, "clientStatus"))) return fail("该客户当前状态不能预约看房");
            if (empty(r.s("bespeakVisitDate"))) return fail("请选择看房日期");
            db("bespeaks").add(obj("relationId", str(rel, "id"), "bespeakVisiteDate", r.s("bespeakVisitDate"), "bespeakRemark", r.s("bespeakRemark"), "createTime", now()));
            return ok("", "预约成功");
        });
        route("brokerApi/getClientBespeakVisiteHouseList/*", r -> {
            relationOf(r, r.args[0]);
            return ok(where("bespeaks", x -> r.args[0].equals(str(x, "relationId"))));
        });
        route("brokerApi/getClientFollowUpList", r -> {
            JsonObject b = broker(r);
            List<JsonObject> rows = where("followUps", f -> str(f, "clientId").equals(r.s("clientId")) && str(b, "id").equals(str(f, "brokerId")));
            rows.sort(Comparator.comparing((JsonObject f) -> str(f, "createTime")).reversed());
            return paged(rows.stream().map(f -> pick(f, "createTime", "followTypeValue", "bookingDate", "content")).collect(Collectors.toList()), r);
        });
        route("brokerApi/addClientFollowUp", r -> {
            JsonObject b = broker(r);
            if (find("clients", "id", r.s("clientId")) == null) return fail("客户不存在");
            if (empty(r.s("content"))) return fail("请填写跟进内容");
            JsonObject type = find("followTypes", "id", r.s("followType"));
            db("followUps").add(obj("clientId", r.s("clientId"), "brokerId", str(b, "id"), "buildingId", r.s("buildingId"), "createTime", now(),
                    "followTypeValue", type != null ? str(type, "value") : r.s("followTypeName"), "bookingDate", r.s("appointDate"), "content", r.s("content")));
            return ok(null, "添加成功");
        });
        route("brokerApi/assignCustomer", r -> {
            JsonObject o = org(r);
            JsonObject rel = relationOf(r, r.s("id"));
            JsonObject to = find("brokers", "id", r.s("assignBrokerId"));
            if (to == null || !memberIds(str(o, "id")).contains(str(to, "id")) || "1".equals(str(to, "isDisabled"))) return fail("该经纪人不能接收客户");
            rel.addProperty("brokerId", str(to, "id"));
            JsonObject c = find("clients", "id", str(rel, "clientId"));
            message(str(to, "id"), "新分配客户", "客户" + str(c, "name") + "（" + buildingName(str(rel, "buildingId")) + "）已分配给您");
            return ok(null, "分配成功");
        });

        // commissions
        route("brokerApi/brokerageList", r -> {
            JsonObject b = broker(r);
            return commissionList(where("commissions", c -> str(b, "id").equals(str(c, "brokerId"))), BROKER_STATES.get(r.s("state")), r);
        });
        route("brokerApi/getBrokerageSummary", r -> {
            JsonObject b = broker(r);
            return summary(where("commissions", c -> str(b, "id").equals(str(c, "brokerId"))));
        });
        route("brokerApi/applyBrokerage/*", r -> {
            JsonObject b = broker(r);
            if (!"2".equals(str(b, "approveState"))) return fail("请先完成实名认证");
            return move(where("commissions", c -> str(b, "id").equals(str(c, "brokerId")) && str(c, "orgId") == null), ids(r.args[0]), "30", "40",
                    "申请成功", "没有可申请的佣金");
        });
        route("brokerApi/sureBrokerage/*", r -> {
            JsonObject b = broker(r);
            return move(where("commissions", c -> str(b, "id").equals(str(c, "brokerId"))), ids(r.args[0]), "60", "100", "已确认收款", "该佣金不能确认收款");
        });
        route("orgApi/getOrgBrokerageList", r -> commissionList(orgCommissions(ownOrg(r, r.s("orgId"))), r.s("state"), r));
        route("orgApi/getSubOrgBrokerageList", r -> commissionList(orgCommissions(ownOrg(r, r.s("orgId"))), r.s("state"), r));
        route("orgApi/getBrokerageSummary", r -> summary(orgCommissions(ownOrg(r, r.s("orgId")))));
        route("orgApi/applyBrokerage", r -> move(orgCommissions(ownOrg(r, r.s("orgId"))), ids(r.s("brokerageIds")), "30", "40", "申请成功", "没有可申请的佣金"));
        route("orgApi/sureBrokerage", r -> {
            List<String> ids = new ArrayList<>();
            if (r.body.has("brokerageIds")) for (JsonElement e : r.body.getAsJsonArray("brokerageIds")) ids.add(e.getAsString());
            return move(orgCommissions(org(r)), ids, "60", "100", "已确认收款", "该佣金不能确认收款");
        });

        // organisations
        route("orgApi/getOrgDetails/*", r -> {
            JsonObject o = find("orgs", "id", r.args[0]);
            return o == null ? fail("机构不存在") : ok(orgInfo(o));
        });
        route("orgApi/getOrgFirstDetail", r -> ok(orgInfo(org(r))));
        route("orgApi/getSubOrgDetails/*", r -> {
            JsonObject o = find("orgs", "id", r.args[0]);
            return o == null ? fail("机构不存在") : ok(Arrays.asList(rankInfo(o)));
        });
        route("orgApi/getSubOrgRankList", r -> {
            String parent = r.s("orgId") != null ? r.s("orgId") : str(org(r), "orgParentId");
            return paged(ranked(where("orgs", o -> parent != null && parent.equals(str(o, "orgParentId")))), r);
        });
        route("orgApi/getOrgRankList", r -> paged(ranked(where("orgs", o -> "1".equals(str(o, "orgType")))), r));
        route("orgApi/queryClientStatusByOrgId", r -> {
            JsonObject o = ownOrg(r, r.s("orgId"));
            Set<String> ids = memberIds(str(o, "id"));
            return paged(where("relations", x -> ids.contains(str(x, "brokerId")) && inState(x, r.s("status"), null)).stream().map(Backend::orgCustom)
                    .collect(Collectors.toList()), r);
        });
        route("orgApi/queryCountByOrgId/*", r -> ok(String.valueOf(members(str(ownOrg(r, r.args[0]), "id")).size())));
        route("orgApi/getChildOrgBroker/*", r -> ok(members(str(ownOrg(r, r.args[0]), "id")).stream().filter(b -> !"1".equals(str(b, "isDisabled")))
                .map(b -> obj("brokerId", str(b, "id"), "brokerName", str(b, "name"))).collect(Collectors.toList())));
        route("orgApi/getSubOrgTeamListByOrderOrRecommend", r -> {
            JsonObject o = ownOrg(r, r.s("orgId"));
            List<JsonObject> rows = members(str(o, "id")).stream().map(Backend::teamRow).collect(Collectors.toList());
            String key = "3".equals(r.s("state")) ? "recommendNum" : "2".equals(r.s("state")) ? "orderNum" : "1".equals(r.s("state")) ? "saleNum" : "amount";
            rows.sort(Comparator.comparingDouble((JsonObject x) -> -num(str(x, key))));
            return paged(rows, r);
        });
        route("orgApi/addTeamMember", r -> {
            JsonObject o = ownOrg(r, r.s("orgId"));
            String phone = r.s("phone");
            if (empty(phone) || empty(r.s("name"))) return fail("请填写手机号和姓名");
            JsonObject b = find("brokers", "mphone", phone);
            if (b != null && str(b, "orgId") != null) return fail("该经纪人已加入团队");
            if (b != null) {
                b.addProperty("orgId", str(o, "id"));
                b.addProperty("orgConsent", "0");
                b.addProperty("isDisabled", "0");
                message(str(b, "id"), "团队邀请", str(o, "orgFullName") + "邀请您加入其团队，登录时确认即可");
                return ok(null, "已邀请" + str(b, "name") + "加入团队，待其确认");
            }
            String id = newId();
            String password = empty(r.s("password")) ? str(config, "initialPassword") : r.s("password");
            db("brokers").add(obj("id", id, "mphone", phone, "password", password, "name", r.s("name"), "screenName", r.s("name"), "brokerType", "1",
                    "approveState", "0", "level", "0", "shareCode", "A" + id, "photosrc", "", "cityId", str(o, "cityId"), "orgId", str(o, "id"),
                    "orgConsent", "1", "isDisabled", "0", "qq", r.s("qq"), "wx", r.s("weixin"), "email", r.s("email")));
            return ok(null, "添加成功，初始密码为" + password);
        });
        route("orgApi/setBrokerDisabledStatus", r -> {
            JsonObject o = ownOrg(r, r.s("orgId"));
            JsonObject b = find("brokers", "id", r.s("brokerId"));
            if (b == null || !memberIds(str(o, "id")).contains(str(b, "id"))) return fail("经纪人不在团队中");
            boolean disable = "1".equals(r.s("disabled"));
            b.addProperty("isDisabled", disable ? "1" : "0");
            String type = disable ? "0" : "1";
            if (type.equals(str(b, "brokerType"))) b.remove("newBrokerType");
            else b.addProperty("newBrokerType", type);
            message(str(b, "id"), "角色变更", str(o, "orgFullName") + (disable ? "已将您移出团队" : "已恢复您的团队身份"));
            return ok(null, disable ? "已禁用" : "已启用");
        });
        route("orgApi/addChildOrg", r -> {
            JsonObject me = org(r);
            String[] keys = {"companyLogo", "orgFullName", "cityId", "cityName", "orgCode", "businessLicense", "bankName", "bankNo", "commissionAmount",
                    "photos", "legalName", "legalGender", "legalBirth", "legalPhone", "legalIdcard", "legalIdcardImg", "legalIdcardNegImg",
                    "agentName", "agentGender", "agentBirth", "agentPhone", "agentIdcard", "agentIdcardImg", "agentIdcardNegImg"};
            JsonObject other = find("orgs", "orgCode", r.s("orgCode"));
            if (empty(r.s("orgCode")) || empty(r.s("orgFullName"))) return fail("请填写机构全称和用户名");
            if (other != null && !str(other, "id").equals(r.s("orgId"))) return fail("该用户名已被使用");
            if (r.s("orgId") != null) {
                JsonObject child = find("orgs", "id", r.s("orgId"));
                if (child == null || !str(me, "id").equals(str(child, "orgParentId"))) return fail("无权修改该机构");
                for (String k : keys) if (r.body.has(k)) child.add(k, r.body.get(k));
                child.addProperty("isAudit", "1");
                return ok(null, "修改成功");
            }
            JsonObject child = pick(r.body, keys);
            child.addProperty("id", newId());
            child.addProperty("orgType", "0");
            child.addProperty("orgParentId", str(me, "id"));
            child.addProperty("password", str(config, "initialPassword"));
            child.addProperty("isAudit", "0");
            db("orgs").add(child);
            return ok(null, "添加成功，初始密码为" + str(config, "initialPassword"));
        });
    }

    // ---------- endpoint bodies ----------

    private static JsonObject sendCode(Req r, String kind) {
        String phone = r.s("phone"), type = r.s("type");
        if (phone == null || !phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
        boolean known = find("brokers", "mphone", phone) != null;
        if ("0".equals(type) && known) return fail("该手机号已注册");
        if ("1".equals(type) && !known) return fail("该手机号未注册");
        // The app tells a voice code from an SMS code by its four digits.
        String code = "Voice".equals(kind) ? String.format("%04d", random.nextInt(10000)) : String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "/" + type, code);
        System.out.println(kind + " code for " + phone + " type " + type + ": " + code);
        return ok(null, "验证码已发送");
    }

    private static JsonObject checkCode(Req r) {
        String key = r.s("phone") + "/" + r.s("type");
        if (r.s("code") == null || !r.s("code").equals(codes.get(key))) return fail("验证码错误");
        codes.remove(key);
        verified.add(key);
        return ok(null, "验证成功");
    }

    private static JsonObject logout(Req r) {
        if (r.session == null) return fail("未登录");
        endSession(r);
        return guestEnvelope("已退出登录");
    }

    private static JsonObject classify(List<JsonObject> cities) {
        JsonObject c = obj("a_g", new JsonArray(), "h_n", new JsonArray(), "o_t", new JsonArray(), "u_z", new JsonArray());
        for (JsonObject city : sortedCities(cities)) {
            char l = str(city, "letter").charAt(0);
            String key = l <= 'G' ? "a_g" : l <= 'N' ? "h_n" : l <= 'T' ? "o_t" : "u_z";
            JsonObject info = pick(city, "id", "name");
            info.addProperty("title", key);
            c.getAsJsonArray(key).add(info);
        }
        return c;
    }

    private static List<JsonObject> sortedCities(List<JsonObject> cities) {
        List<JsonObject> sorted = new ArrayList<>(cities);
        sorted.sort(Comparator.comparing((JsonObject c) -> str(c, "letter")));
        return sorted.stream().map(c -> pick(c, "id", "name", "letter")).collect(Collectors.toList());
    }

    private static JsonObject news(Req r) {
        List<JsonObject> rows = where("news", n -> str(n, "cityId").equals(r.s("cityId")) && (empty(r.s("type")) || r.s("type").equals(str(n, "type"))));
        rows.sort(Comparator.comparing((JsonObject n) -> str(n, "createTime")).reversed());
        return paged(rows.stream().map(n -> pick(n, "id", "title", "thumbnailPic", "createTime")).collect(Collectors.toList()), r);
    }

    private static JsonObject buildingRow(JsonObject b) {
        return pick(b, "id", "name", "salesname", "source", "listPic", "price", "ratio", "discount", "address", "salePoint", "buildingType", "hotline", "isRecommand");
    }

    private static JsonObject buildingDetail(JsonObject b) {
        JsonObject d = b.deepCopy();
        d.remove("advisers");
        String id = str(b, "id");
        d.addProperty("recommendedNum", String.valueOf(where("relations", x -> id.equals(str(x, "buildingId"))).size()));
        return d;
    }

    private static JsonObject poster(JsonObject broker, String buildingId) {
        for (JsonObject p : db("posters")) {
            if (str(broker, "id").equals(str(p, "brokerId")) && str(p, "buildingId").equals(buildingId)) return p;
        }
        return null;
    }

    private static JsonObject recommend(Req r) {
        JsonObject b = broker(r);
        String buildingId = r.s("projectId") != null ? r.s("projectId") : r.s("recommendedBuilding");
        JsonObject building = find("buildings", "id", buildingId);
        if (building == null) return fail("请选择意向楼盘");
        String name = r.s("clientName"), phone = r.s("clientPhone");
        if (empty(name) || phone == null || !phone.matches("1\\d{10}")) return fail("请填写客户姓名和正确的手机号");
        for (JsonObject x : where("relations", x -> buildingId.equals(str(x, "buildingId")) && !str(x, "clientStatus").startsWith("-"))) {
            if (phone.equals(str(find("clients", "id", str(x, "clientId")), "phone"))) return fail("该客户已被推荐到" + str(building, "salesname"));
        }
        JsonObject client = null;
        for (JsonObject c : where("clients", c -> str(b, "id").equals(str(c, "brokerId")) && phone.equals(str(c, "phone")))) client = c;
        if (client == null) {
            client = obj("id", newId(), "brokerId", str(b, "id"), "name", name, "phone", phone, "phoneOne", r.s("clientPhoneOne"),
                    "phoneTwo", r.s("clientPhoneTwo"), "idCard", r.s("idCard"));
            db("clients").add(client);
        }
        String time = now();
        JsonArray history = new JsonArray();
        history.add(obj("historyStatus", "40", "createTime", time, "remark", r.s("recommendMark")));
        String relationId = newId();
        db("relations").add(obj("id", relationId, "clientId", str(client, "id"), "buildingId", buildingId, "brokerId", str(b, "id"),
                "clientStatus", "40", "recommendTime", time, "protectTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30L * 86400000L)),
                "innerBrokerName", r.s("innerBrokerName"), "isNeedShowingGuest", "0", "historys", history));
        if (!empty(r.s("bespeakTime"))) {
            db("bespeaks").add(obj("relationId", relationId, "bespeakVisiteDate", r.s("bespeakTime"), "bespeakRemark", r.s("recommendMark"), "createTime", time));
        }
        message(str(b, "id"), "推荐成功", "客户" + name + "已推荐到" + str(building, "salesname"));
        if (!"1".equals(str(b, "brokerType")) && !"2".equals(str(b, "approveState"))) {
            return ok("100", "推荐成功！您还未完成实名认证，认证后才能提取佣金，现在去认证吗？");
        }
        return ok("", "推荐成功");
    }

    private static List<JsonObject> orgCommissions(JsonObject o) {
        Set<String> t = tree(str(o, "id"));
        return where("commissions", c -> t.contains(str(c, "orgId")));
    }

    private static JsonObject orgCustom(JsonObject x) {
        JsonObject c = find("clients", "id", str(x, "clientId"));
        JsonObject b = find("brokers", "id", str(x, "brokerId"));
        String salesname = buildingName(str(x, "buildingId"));
        return obj("clientId", str(c, "id"), "brokerId", str(b, "id"), "buildingId", str(x, "buildingId"), "clientName", str(c, "name"),
                "brokerName", str(b, "name"), "buildingName", salesname, "salesname", salesname, "brokerPhone", str(b, "mphone"), "clientPhone", str(c, "phone"),
                "clientBuildingRelationId", str(x, "id"), "cbrId", str(x, "id"), "amount", str(x, "amount"), "recommendTime", str(x, "recommendTime"),
                "visitedTime", str(x, "visitedTime"), "saleTime", str(x, "saleTime"), "time", str(x, "recommendTime"),
                "isDisabled", "1".equals(str(b, "isDisabled")) ? "1" : "0");
    }

    private static JsonObject teamRow(JsonObject b) {
        List<JsonObject> rels = relationsOf(str(b, "id"));
        List<String> visited = Arrays.asList("60", "63", "65", "70", "100", "80");
        double amount = where("commissions", c -> str(b, "id").equals(str(c, "brokerId"))).stream().mapToDouble(c -> num(str(c, "amount"))).sum();
        return obj("brokerId", str(b, "id"), "name", str(b, "name"), "mPhone", str(b, "mphone"), "qq", str(b, "qq"), "wx", str(b, "wx"), "email", str(b, "email"),
                "isDisabled", "1".equals(str(b, "isDisabled")) ? "1" : "0", "amount", money(amount), "recommendNum", String.valueOf(rels.size()),
                "orderNum", String.valueOf(rels.stream().filter(x -> visited.contains(str(x, "clientStatus"))).count()),
                "saleNum", String.valueOf(rels.stream().filter(x -> SIGNED.contains(str(x, "clientStatus"))).count()));
    }
}
