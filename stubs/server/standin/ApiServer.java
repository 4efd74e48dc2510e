package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's API server, on 127.0.0.1. It reads requests the way SignInterceptor
 * sends them: the AES paradata is decrypted with the app's secret and the MD5 sign checked with
 * the session's salt code. Its state lives in memory, seeded from seed.json beside this file.
 * start() runs one per JVM on a free port and points the app at it through the system
 * properties dj.api.host and dj.market.host.
 */
public class ApiServer {
    public static final String PREFIX = "/mclient/";

    /** A signed request as the server read it. */
    public static class Call {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> cookies;
        public final Map<String, String> headers;
        public final Session session;

        Call(String path, Map<String, String> params, Map<String, String> cookies, Map<String, String> headers,
             Session session) {
            this.path = path;
            this.params = params;
            this.cookies = cookies;
            this.headers = headers;
            this.session = session;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** What a signed-in token is: its account, the salt code it signs with. */
    public static class Session {
        public String account = "";
        public String saltCode = "";
        /** An expired account gets 20347 for every signed call. */
        public boolean expired;
    }

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static ApiServer instance;

    public final JsonObject seed;
    public final String secret;
    public final String appId;
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    public final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    public final PassportApi passport;
    /** The advertising accounts by id, as they are now (seeded, then changed by calls). */
    public final JsonObject accounts;
    /** The web site's QR sign-ins by uuid: "waiting", "scanned", "signed in as <account>", "given up". */
    public final Map<String, String> qrLogins = new ConcurrentHashMap<>();
    private final List<Call> log = new ArrayList<>();
    /** Seconds the server's clock runs ahead of the phone's; 10010 when a request is off by more. */
    public volatile long clockOffsetSeconds;
    /** While set, API calls lose their connection before any reply, as on a broken network. */
    public volatile boolean dropping;
    private final HttpServer server;

    private ApiServer(int port) throws IOException {
        seed = JsonParser.parseString(new String(read("stubs/server/standin/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        String settings = new String(read("src/main/res/values/settings.xml"), StandardCharsets.UTF_8);
        secret = setting(settings, "app_secret");
        appId = setting(settings, "app_id");
        passport = new PassportApi(seed.getAsJsonObject("passport"));
        accounts = seed.getAsJsonObject("accounts").deepCopy();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        ToolApi.install(this);
        UserApi.install(this);
        ReportApi.install(this);
        PutInApi.install(this);
        SettingApi.install(this);
    }

    /** The server of this JVM, started on first use. */
    public static synchronized ApiServer start() throws IOException {
        return start(0);
    }

    public static synchronized ApiServer start(int port) throws IOException {
        if (instance == null) {
            instance = new ApiServer(port);
            String base = "http://127.0.0.1:" + instance.port();
            System.setProperty("dj.api.host", base + PREFIX);
            System.setProperty("dj.market.host", base);
            System.setProperty("dj.passport.host", base + PassportApi.PREFIX);
        }
        return instance;
    }

    public static ApiServer get() {
        return instance;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    private static String setting(String xml, String name) {
        Matcher m = Pattern.compile("<string name=\"" + name + "\"[^>]*>([^<]*)</string>").matcher(xml);
        if (!m.find()) {
            throw new IllegalStateException("no setting " + name);
        }
        return m.group(1);
    }

    /** The account of that id, or null. */
    public JsonObject account(String id) {
        return id == null || !accounts.has(id) ? null : accounts.getAsJsonObject(id);
    }

    /** A QR code that the web site shows to sign in with: its text, whose uuid waits for a scan. */
    public String newQrLogin(String sessionId) {
        String uuid = java.util.UUID.randomUUID().toString();
        qrLogins.put(uuid, "waiting");
        return "https://" + sessionId + "/qrlogin?uuid=" + uuid;
    }

    public Session session(String token) {
        return sessions.computeIfAbsent(token == null ? "" : token, t -> new Session());
    }

    /** Plain files the server hands out, such as the update's APK. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] file = files.get(path);
            if (file != null) {
                serveFile(exchange, file);
            } else if (path.startsWith(PassportApi.PREFIX)) {
                passport.serve(exchange, parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } else if (path.startsWith(PREFIX) && dropping) {
                return;
            } else if (path.startsWith(PREFIX)) {
                serveApi(exchange, path.substring(PREFIX.length()));
            } else {
                send(exchange, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, byte[] file) throws IOException {
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().add("Content-Length", String.valueOf(file.length));
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        // Only the start of a Range is read, whereas HTTP servers also honour its end:
        // bytes=100-199 of a 1000-byte file sends 900 bytes, with 206 and no Content-Range header.
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
        exchange.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(from == 0 ? 200 : 206, file.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file, from, file.length - from);
        }
    }

    private void serveApi(HttpExchange exchange, String path) throws Exception {
        Map<String, String> raw = new LinkedHashMap<>(parseForm(exchange.getRequestURI().getRawQuery()));
        if ("POST".equals(exchange.getRequestMethod())) {
            raw.putAll(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        Map<String, String> cookies = parseCookies(exchange.getRequestHeaders().getFirst("Cookie"));
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toUpperCase(), values.get(0)));
        Session session = session(cookies.get("token"));
        boolean signed = "1".equals(raw.get("encrypt"));
        Call call = new Call(path, signed ? parseForm(decrypt(raw.get("paradata"))) : raw, cookies, headers, session);
        synchronized (log) {
            log.add(call);
        }
        Map<String, String> params = new LinkedHashMap<>(call.params);
        Object reply;
        Handler handler = handlers.get(path);
        if (handler == null) {
            reply = error(404, "no such api: " + path);
        } else if (signed) {
            // Before sign-in there is no token, and no salt code to check the sign with.
            String sign = params.remove("sign");
            if (cookies.containsKey("token") && !cookies.get("token").isEmpty() && !sign(params, session.saltCode).equals(sign)) {
                reply = error(10002, "签名错误");
            } else if (session.expired) {
                reply = error(20347, "账户已过期");
            } else if (Math.abs(Long.parseLong(params.get("timestamp")) + clockOffsetSeconds
                    - System.currentTimeMillis() / 1000) > 600) {
                reply = error(10010, "手机时间不正确");
            } else {
                reply = handler.handle(call);
            }
        } else {
            reply = handler.handle(call);
        }
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** The sign SignInterceptor makes: MD5 of the sorted name=value pairs and the salt code. */
    public static String sign(Map<String, String> params, String salt) {
        List<String> names = new ArrayList<>(params.keySet());
        names.sort((a, b) -> {
            int result = String.CASE_INSENSITIVE_ORDER.compare(a, b);
            return result != 0 ? result : a.compareTo(b);
        });
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            text.append(name).append('=').append(params.get(name));
        }
        return md5(text.append(salt).toString().getBytes(StandardCharsets.UTF_8));
    }

    public String decrypt(String paradata) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(secret.substring(16).getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(paradata)), StandardCharsets.UTF_8);
    }

    public static byte[] read(String path) {
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> map = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static Map<String, String> parseCookies(String header) {
        Map<String, String> map = new HashMap<>();
        if (header != null) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                map.put(pair[0], pair.length > 1 ? pair[1] : "");
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errno", 0);
        reply.put("errMsg", "");
        reply.put("data", data);
        return reply;
    }

    public static Map<String, Object> error(int errno, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errno", errno);
        reply.put("errMsg", message);
        return reply;
    }

    /** The calls the server has seen, oldest first. */
    public List<Call> calls() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public Call lastCall(String path) {
        List<Call> calls = calls();
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).path.equals(path)) {
                return calls.get(i);
            }
        }
        return null;
    }
}
