// Stand-in for the app's backend server (NOT the real server): a small local HTTP server that answers
// the app's *.do calls, the /File/coursehead/<name> images and the banner/share web pages from an
// in-memory store seeded from the class-path resource backend/data.json.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's backend server (not the real one). The app's hard-coded URLs
 * (http://203.0.113.10:83/..., http://203.0.113.10/..., http://203.0.113.1:83/...) are never
 * contacted: {@link #start()} points the JVM's http.proxyHost/http.proxyPort at this server, which
 * routes on the request path only (host and port are ignored) and serves every API path under both
 * /PellaRaApp/ and /ExampleApp/ (the handlers are in {@link BackendApi}).
 *
 * <p>Requests: form POSTs (x-www-form-urlencoded, UTF-8), query-string params and multipart/form-data
 * are all accepted. Replies: JSON {"success","message","entities":{"rows","total"}}; sc.do answers
 * the stored file name as plain text. GET /File/coursehead/&lt;name&gt; serves uploaded files and, for any
 * image name found in the store, a generated one-colour 8x8 PNG; anything else is 404.
 *
 * <p>Store: a Gson {@link JsonObject} of tables (JSON arrays of row objects) plus "config" and
 * "params" objects, exactly the shape of data.json. {@link #store()} returns the live object; tests
 * may read or change it (e.g. add a newer row to "versions"). Uploaded files are kept apart in a
 * byte map. Dates in data.json are written as tokens replaced when seeding: $d+N / $d-N = yyyy-MM-dd
 * of today plus/minus N days, $D+N = the same as yyyyMMdd, $T+N = epoch millis of now plus N minutes.
 */
public class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern DATE_TOKEN = Pattern.compile("\\$([dDT])([+-]\\d+)");
    private static final Pattern IMAGE = Pattern.compile("[^/\\\\]+\\.(png|jpg|jpeg|gif)", Pattern.CASE_INSENSITIVE);
    private static BackendServer instance;

    private HttpServer server;
    private JsonObject store;
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final BackendApi api = new BackendApi(this);

    /**
     * Starts the server on a free port of 127.0.0.1 the first time; later calls keep the same server
     * and port but reset the store to the seed data. Every call sets http.proxyHost/http.proxyPort.
     */
    public static synchronized BackendServer start() {
        if (instance == null) {
            BackendServer s = new BackendServer();
            s.seed();
            s.listen();
            instance = s;
        } else {
            instance.seed();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(instance.port()));
        return instance;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        synchronized (BackendServer.class) {
            if (instance == this) instance = null;
        }
    }

    /** The live store (tables of the seed data as changed by the requests so far). */
    public synchronized JsonObject store() {
        return store;
    }

    private synchronized void seed() {
        String text;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("backend/data.json not found on the class path", e);
        }
        LocalDateTime now = LocalDateTime.now();
        Matcher m = DATE_TOKEN.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int n = Integer.parseInt(m.group(2).replace("+", ""));
            String v;
            if ("d".equals(m.group(1))) v = now.toLocalDate().plusDays(n).toString();
            else if ("D".equals(m.group(1))) v = now.toLocalDate().plusDays(n).format(DateTimeFormatter.BASIC_ISO_DATE);
            else v = String.valueOf(System.currentTimeMillis() + n * 60000L);
            m.appendReplacement(sb, v);
        }
        m.appendTail(sb);
        store = JsonParser.parseString(sb.toString()).getAsJsonObject();
        uploads.clear();
    }

    private void listen() {
        // Created on a daemon thread so that the server's dispatcher thread is a daemon too and
        // never keeps a test JVM alive.
        Thread t = new Thread(() -> {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", this::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread w = new Thread(r, "backend-stub");
                    w.setDaemon(true);
                    return w;
                }));
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }, "backend-stub-start");
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (server == null) throw new IllegalStateException("backend stub did not start");
    }

    // ---------------------------------------------------------------- HTTP

    /** One parsed request: its text params and the file parts of a multipart body. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        /** The param's value, "" when absent. */
        String g(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        boolean has(String k) {
            return p.containsKey(k);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Req r = new Req();
            parseForm(ex.getRequestURI().getRawQuery(), r);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) parseMultipart(body, ct, r);
            else if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8), r);

            if (path.startsWith("/File/coursehead/")) {
                byte[] img = image(path.substring("/File/coursehead/".length()));
                if (img == null) send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/png", img);
                return;
            }
            Matcher m = Pattern.compile("^/(?:PellaRaApp|ExampleApp)/(.+)$").matcher(path);
            Object out = null;
            if (m.matches()) {
                synchronized (this) {
                    out = m.group(1).endsWith(".html") ? page(m.group(1)) : api.call(m.group(1), r);
                }
            }
            if (out == null) {
                send(ex, 404, "text/plain; charset=UTF-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            } else if (out instanceof JsonElement) {
                send(ex, 200, "application/json; charset=UTF-8", GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
            } else {
                String s = out.toString();
                send(ex, 200, s.startsWith("<!DOCTYPE") ? "text/html; charset=UTF-8" : "text/plain; charset=UTF-8",
                        s.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject err = new JsonObject();
            err.addProperty("success", "1");
            err.addProperty("message", "服务器错误: " + e);
            send(ex, 500, "application/json; charset=UTF-8", GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parseForm(String s, Req r) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            r.p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) return;
        // ISO-8859-1 maps every byte to one char, so the file bytes survive the round trip.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + bm.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!nm.find()) continue;
            Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fm.find()) {
                r.files.put(nm.group(1), bytes);
                r.fileNames.put(nm.group(1), new String(fm.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                r.p.put(nm.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    // ---------------------------------------------------------------- pages and images

    /** A web page of the "pages" table (banner and share links on the fake host), else null. */
    private String page(String path) {
        for (JsonElement e : store.getAsJsonArray("pages")) {
            JsonObject o = e.getAsJsonObject();
            if (path.equals(BackendApi.s(o, "path"))) {
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + BackendApi.s(o, "title")
                        + "</title></head><body><h1>" + BackendApi.s(o, "title") + "</h1><p>" + BackendApi.s(o, "body")
                        + "</p></body></html>";
            }
        }
        return null;
    }

    private synchronized byte[] image(String name) {
        byte[] up = uploads.get(name);
        if (up != null) return up;
        Set<String> names = new HashSet<>();
        collectImages(store, names);
        return names.contains(name) ? png(name) : null;
    }

    private static void collectImages(JsonElement e, Set<String> out) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) collectImages(en.getValue(), out);
        } else if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) collectImages(c, out);
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            for (String s : e.getAsString().split(",")) {
                if (IMAGE.matcher(s.trim()).matches()) out.add(s.trim());
            }
        }
    }

    /** A plain 8x8 PNG whose colour is derived from the name's hash. */
    static byte[] png(String name) {
        int h = name.hashCode();
        int r = 64 + ((h >>> 16) & 0xff) % 160, g = 64 + ((h >>> 8) & 0xff) % 160, b = 64 + (h & 0xff) % 160;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 8; y++) {
            raw.write(0);
            for (int x = 0; x < 8; x++) {
                raw.write(r);
                raw.write(g);
                raw.write(b);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[256];
        int n = d.deflate(buf);
        d.end();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** Today as yyyyMMdd (for lesson states). */
    static String today() {
        return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** For handlers: the live store's table, created empty when absent. */
    JsonArray table(String name) {
        JsonArray a = store.getAsJsonArray(name);
        if (a == null) {
            a = new JsonArray();
            store.add(name, a);
        }
        return a;
    }

    JsonObject obj(String name) {
        return store.getAsJsonObject(name);
    }
}
