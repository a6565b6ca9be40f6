// Stands in for the app's own backend: answers the ConstantUrl endpoints from kept state and stubs/seed.json.
package com.dratavio.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * A small working replacement of the app's API server. Every endpoint is a form POST answered as
 * {errcode, msg, data}; errcode 0 is success, 1 a refused request, 99 a missing or invalid token.
 */
public class ApiServer {

    interface H {
        Object on(Req q);
    }

    /** A refused request: its code and message go to the client. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply whose entries sit at the top level next to errcode, msg and data. */
    static class Top extends LinkedHashMap<String, Object> {
    }

    /** One request: its form fields, uploaded files and the signed-in user (or null). */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        Map<String, Object> u;
        String token = "";

        String p(String... keys) {
            for (String k : keys) {
                String v = p.get(k);
                if (v != null && !v.trim().isEmpty()) return v.trim();
            }
            return "";
        }

        String need(String k, String msg) {
            String v = p(k);
            if (v.isEmpty()) throw fail(msg);
            return v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String uid() {
            return u == null ? "" : s(u.get("id"));
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final int TOKEN_ERROR = 99;

    final Map<String, H> routes = new HashMap<>();
    final Set<String> open = new HashSet<>();
    final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    final Map<String, Object> seed;
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Random random = new Random();
    int nextId = 10000;
    HttpServer http;

    ApiServer(Map<String, Object> seed) {
        this.seed = seed;
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getValue() instanceof List && !((List<?>) e.getValue()).isEmpty()
                    && ((List<?>) e.getValue()).get(0) instanceof Map) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Object o : (List<?>) e.getValue()) {
                    rows.add(cast(o));
                    cast(o).putIfAbsent("create_time", now());
                }
                tables.put(e.getKey(), rows);
            }
        }
        AccountApi.add(this);
        CourseApi.add(this);
        ExamApi.add(this);
        ShopApi.add(this);
        SocialApi.add(this);
    }

    public static ApiServer start(int port) {
        try {
            String path = System.getProperty("yj.stub.seed", "stubs/seed.json");
            JsonElement root = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            ApiServer s = new ApiServer(cast(plain(root)));
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.http.createContext("/", s::serve);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub API server failed to start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("[stub-api] listening on port " + s.port());
    }

    // ---- HTTP ----

    void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                media(ex, path);
                return;
            }
            Req q = parse(ex);
            if (!routes.containsKey(path)) {
                send(ex, 404, "application/json; charset=utf-8", ("{\"errcode\":404,\"msg\":\"no such endpoint: " + path + "\",\"data\":null}").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object reply;
            int code = 0;
            String msg = "success";
            try {
                synchronized (this) {
                    String uid = tokens.get(q.token);
                    q.u = uid == null ? null : get("users", uid);
                    if (q.u == null && !open.contains(path)) throw new Fail(TOKEN_ERROR, "登录状态已失效，请重新登录");
                    reply = routes.get(path).on(q);
                }
            } catch (Fail f) {
                reply = null;
                code = f.code;
                msg = f.getMessage();
            }
            JsonObject env = new JsonObject();
            env.addProperty("errcode", code);
            env.addProperty("msg", msg);
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            if (reply instanceof Top) {
                for (Map.Entry<String, Object> e : ((Top) reply).entrySet()) env.add(e.getKey(), abs(GSON.toJsonTree(e.getValue()), base));
            } else {
                env.add("data", abs(GSON.toJsonTree(reply), base));
            }
            if (!env.has("data")) env.add("data", null);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(body);
        }
    }

    Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        byte[] body = ex.getRequestBody().readAllBytes();
        form(q, ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) multipart(q, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        else form(q, new String(body, StandardCharsets.UTF_8));
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        q.token = q.p("access_token");
        if (q.token.isEmpty() && auth != null) q.token = auth.replaceFirst("(?i)^bearer\\s+", "").trim();
        return q;
    }

    static void form(Req q, String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.p.put(dec(pair.substring(0, i)), dec(pair.substring(i + 1)));
        }
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static void multipart(Req q, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            if (file.find()) {
                q.files.put(file.group(1).isEmpty() ? name.group(1) : file.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                q.p.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Media paths (media/img/, media/up/, media/a/ ...) become full addresses on this server. */
    static JsonElement abs(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            return v.matches("media/\\w+/.+") ? new JsonPrimitive(base + v) : e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(abs(x, base));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), abs(x.getValue(), base));
            return o;
        }
        return e;
    }

    // ---- media ----

    void media(HttpExchange ex, String path) throws IOException {
        if (!path.matches("/media/\\w+/[\\w.-]+")) {  // only plain media paths, not an address inside one
            send(ex, 404, "text/plain", ("no such media: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        byte[] b;
        synchronized (this) {
            b = uploads.get(path.substring(1));
        }
        String type;
        switch (ext) {
            case "png": case "jpg": case "jpeg": case "gif": case "webp":
                type = "image/" + ("jpg".equals(ext) ? "jpeg" : ext);
                if (b == null) b = png(path.hashCode());
                break;
            case "mp3": case "wav": case "m4a": case "aac":
                type = b != null && "mp3".equals(ext) ? "audio/mpeg" : "audio/wav";
                if (b == null) b = wav();
                break;
            case "html":
                type = "text/html; charset=utf-8";
                if (b == null) b = new byte[0];
                break;
            default:
                type = "mp4".equals(ext) ? "video/mp4" : "application/octet-stream";
                if (b == null) b = video();
        }
        send(ex, 200, type, b);
    }

    static byte[] png(int seed) {
        try {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, seed & 0xffffff);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One second of a 440 Hz tone, 8 kHz 8-bit mono. */
    static byte[] wav() {
        int n = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
        return b.array();
    }

    static byte[] video() {
        byte[] b = new byte[2048];
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        System.arraycopy(head, 0, b, 0, head.length);
        return b;
    }

    /** Keeps an uploaded file and returns its path on this server. */
    String keep(byte[] data, String name) {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".png";
        String path = "media/up/" + newId() + ext;
        uploads.put(path, data);
        return path;
    }

    // ---- routes and tables ----

    void on(String path, H h) {
        routes.put(path, h);
    }

    void pub(String path, H h) {
        routes.put(path, h);
        open.add(path);
    }

    List<Map<String, Object>> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    Map<String, Object> add(String table, Map<String, Object> row) {
        row.putIfAbsent("id", newId());
        row.putIfAbsent("create_time", now());
        t(table).add(row);
        return row;
    }

    /** The row with this id, or a refusal when there is none. */
    Map<String, Object> get(String table, String id) {
        Map<String, Object> r = find(table, id);
        if (r == null) throw fail("数据不存在");
        return r;
    }

    /** Deletes the caller's own row named by the "id" field. */
    Object del(String table, Req q) {
        t(table).remove(AccountApi.mine(this, table, q));
        return null;
    }

    Map<String, Object> find(String table, String id) {
        for (Map<String, Object> r : t(table)) if (s(r.get("id")).equals(id)) return r;
        return null;
    }

    /** Rows whose fields equal the given key/value pairs (compared as text). */
    List<Map<String, Object>> all(String table, Object... kv) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : t(table)) {
            boolean ok = true;
            for (int i = 0; i < kv.length; i += 2) ok &= s(r.get((String) kv[i])).equals(s(kv[i + 1]));
            if (ok) out.add(r);
        }
        return out;
    }

    Map<String, Object> one(String table, Object... kv) {
        List<Map<String, Object>> l = all(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Turns a like/collect style switch on or off; returns the new state. */
    boolean toggle(String table, boolean on, Object... kv) {
        List<Map<String, Object>> l = all(table, kv);
        t(table).removeAll(l);
        if (on) {
            Map<String, Object> r = m(kv);
            add(table, r);
        }
        return on;
    }

    static <T> List<T> page(Req q, List<T> l) {
        int size = Math.max(1, Math.min(q.i("size", 20), 1000));
        int from = (Math.max(1, q.i("page", 1)) - 1) * size;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static <T> List<T> filter(List<T> l, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T x : l) if (p.test(x)) out.add(x);
        return out;
    }

    static <T> List<T> newest(List<T> l) {
        List<T> out = new ArrayList<>(l);
        java.util.Collections.reverse(out);
        return out;
    }

    // ---- small helpers ----

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static Map<String, Object> pick(Map<String, Object> r, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, r.get(k));
        return out;
    }

    static String s(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static int n(Object o) {
        try {
            return new BigDecimal(s(o).trim()).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long lng(Object o) {
        return money(o).longValue();
    }

    static BigDecimal money(Object o) {
        try {
            return new BigDecimal(s(o).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String fmt(BigDecimal b) {
        return b.signum() == 0 ? "0" : b.stripTrailingZeros().toPlainString();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    static List<Map<String, Object>> rows(Object o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object x : list(o)) out.add(cast(x));
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static long time(String s) {
        try {
            return new SimpleDateFormat(s.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(s).getTime();
        } catch (java.text.ParseException e) {
            throw fail("时间格式有误");
        }
    }

    String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Converts a parsed JSON tree into maps, lists, strings, longs and doubles. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(plain(x));
            return l;
        }
        if (e.isJsonObject()) {
            Map<String, Object> r = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) r.put(x.getKey(), plain(x.getValue()));
            return r;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (!p.isNumber()) return p.isBoolean() ? p.getAsBoolean() : p.getAsString();
        BigDecimal b = p.getAsBigDecimal();
        return b.scale() <= 0 || b.stripTrailingZeros().scale() <= 0 ? (Object) b.longValue() : b.doubleValue();
    }
}
