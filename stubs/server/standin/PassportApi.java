package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the account (passport) server that the account SDK replacement in stubs/java calls:
 * a form POST to /passport/ whose "method" names the action. Users, SMS codes, captchas and the
 * bindings of third-party logins live in memory, the users seeded from seed.json. A login's reply
 * carries the user and sets the Q and T cookies; the API server reads Q to know who signed in.
 * An SMS is not sent: its code is printed and kept in smsCodes.
 */
public class PassportApi {
    public static final String PREFIX = "/passport/";
    /** Wrong passwords an account may give before a login needs the image captcha. */
    static final int FREE_FAILURES = 2;

    public static class User {
        public String qid;
        public String username;
        public String mobile;
        public String password;  // MD5, as the SDK sends it
        public String nickname;
        public String headPic = "";
    }

    private final SecureRandom random = new SecureRandom();
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** The Q cookies handed out, to the qid they stand for. */
    public final Map<String, String> qids = new ConcurrentHashMap<>();
    /** The last SMS code of an account (its mobile number), with the condition it was sent for. */
    public final Map<String, String[]> smsCodes = new ConcurrentHashMap<>();
    /** The answers of the captchas handed out, by their sc. */
    public final Map<String, String> captchas = java.util.Collections.synchronizedMap(new LinkedHashMap<>());
    /** Third-party identities ("platform:id") to the qid they sign in as. */
    public final Map<String, String> bindings = new ConcurrentHashMap<>();
    /** Wrong passwords given for an account since its last login. */
    public final Map<String, Integer> failures = new ConcurrentHashMap<>();
    /** The verify tokens handed out with SMS codes: each lets its client send later codes, to any number. */
    private final Set<String> verifyTokens = ConcurrentHashMap.newKeySet();

    PassportApi(JsonObject seed) {
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject item = element.getAsJsonObject();
            User user = new User();
            user.qid = item.get("qid").getAsString();
            user.username = item.get("username").getAsString();
            user.mobile = item.get("mobile").getAsString();
            user.password = ApiServer.md5(item.get("password").getAsString().getBytes(StandardCharsets.UTF_8));
            user.nickname = item.get("nickname").getAsString();
            users.put(user.qid, user);
        }
    }

    /** A mobile number with or without its country code ("+86", "86") is the same account. */
    static String key(String account) {
        String trimmed = account == null ? "" : account.trim();
        return trimmed.matches("\\+?86(1\\d{10})") ? trimmed.replaceAll("^\\+?86", "") : trimmed;
    }

    public User find(String account) {
        String key = key(account);
        for (User user : users.values()) {
            if (key.equals(user.username) || key.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    public User byQ(String q) {
        String qid = q == null ? null : qids.get(q);
        return qid == null ? null : users.get(qid);
    }

    private String token(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }

    void serve(HttpExchange exchange, Map<String, String> form) throws Exception {
        String action = form.getOrDefault("method", "");
        if (action.equals("UserIntf.getCaptcha")) {
            String sc = token(12);
            String answer = String.valueOf(1000 + random.nextInt(9000));
            captchas.put(sc, answer);
            exchange.getResponseHeaders().add("sc", sc);
            send(exchange, "image/png", captchaImage(answer));
            return;
        }
        Map<String, Object> reply;
        User user = null;
        switch (action) {
            case "UserIntf.login":
                reply = login(form);
                user = reply.containsKey("token") ? find(form.get("username")) : null;
                break;
            case "CommonAccount.sendSmsCodeNew":
                reply = sendSms(form);
                break;
            case "CommonAccount.checkPhone":
                reply = find(form.get("account")) != null ? error(1109, "手机号已被使用") : error(0, "");
                break;
            case "UserIntf.checkAccount":
                reply = find(form.get("account")) != null ? error(0, "") : error(1105, "账号不存在");
                break;
            case "CommonAccount.checkWeakPwd":
                String password = decrypt(form.get("pwd"), form.get("from"));
                reply = weak(password) ? error(201017, "密码过于简单，请重新设置") : error(0, "");
                break;
            case "CommonAccount.register":
                if (find(form.get("account")) != null) {
                    reply = error(1106, "该手机号已注册");
                } else if (!smsMatches(form.get("account"), form.get("smscode"), "2")) {
                    reply = error(1351, "短信验证码错误");
                } else {
                    user = create(form.get("account"));
                    user.password = form.get("password");
                    reply = signedIn(user);
                }
                break;
            case "CommonAccount.findAccountPwd":
                user = find(form.get("account"));
                if (user == null) {
                    reply = error(1105, "账号不存在");
                } else if (!smsMatches(form.get("account"), form.get("smscode"), "1")) {
                    reply = error(1351, "短信验证码错误");
                    user = null;
                } else {
                    user.password = form.get("newpwd");
                    reply = signedIn(user);
                }
                break;
            case "CommonAccount.oauthLogin":
                reply = oauthLogin(form);
                user = reply.containsKey("user") ? users.get(((Map<?, ?>) reply.get("user")).get("qid")) : null;
                break;
            default:
                reply = error(404, "no such action: " + action);
        }
        if (user != null) {
            String q = token(24);
            qids.put(q, user.qid);
            exchange.getResponseHeaders().add("Set-Cookie", "Q=" + q + "; path=/");
            exchange.getResponseHeaders().add("Set-Cookie", "T=" + token(24) + "; path=/");
        }
        send(exchange, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> login(Map<String, String> form) {
        String account = key(form.get("username"));
        int failed = failures.getOrDefault(account, 0);
        if (failed >= FREE_FAILURES) {
            String sc = form.get("sc");
            if (sc == null) {
                return error(5010, "请输入验证码");
            }
            String answer = captchas.remove(sc);
            if (answer == null || !answer.equalsIgnoreCase(form.getOrDefault("uc", ""))) {
                return error(5011, "验证码错误");
            }
        }
        User user = find(account);
        if (form.containsKey("password")) {
            if (user == null || !user.password.equals(form.get("password"))) {
                failures.put(account, failed + 1);
                return error(5009, "用户名或密码错误");
            }
        } else if (!smsMatches(account, form.get("smscode"), "0")) {
            return error(1351, "短信验证码错误");
        } else if (user == null) {
            user = create(account);  // a new number signs up by its first SMS login
        }
        failures.remove(account);
        return signedIn(user);
    }

    private Map<String, Object> sendSms(Map<String, String> form) {
        String account = key(form.get("account"));
        String vt = form.get("vt");
        if (vt != null && !verifyTokens.contains(vt)) {
            return error(5010, "请输入验证码");
        }
        String sc = form.get("sc");
        if (vt == null && sc != null) {
            String answer = captchas.remove(sc);
            if (answer == null || !answer.equalsIgnoreCase(form.getOrDefault("uc", ""))) {
                return error(5011, "验证码错误");
            }
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(account, new String[]{code, form.get("condition")});
        System.out.println("[passport] SMS code for " + account + ": " + code);
        Map<String, Object> reply = error(0, "");
        String token = token(12);
        verifyTokens.add(token);
        reply.put("vt", token);
        return reply;
    }

    private boolean smsMatches(String account, String code, String condition) {
        String[] sent = smsCodes.get(key(account));
        if (sent == null || !sent[0].equals(code) || !sent[1].equals(condition)) {
            return false;
        }
        smsCodes.remove(key(account));
        return true;
    }

    /**
     * A third-party user signs in as the account it is bound to. Without one, the reply names no
     * user (the app then asks for a mobile number), unless the number and its SMS code come with
     * the call: the identity is then bound to that number's account, made if new.
     */
    private Map<String, Object> oauthLogin(Map<String, String> form) {
        String id = form.get("openid");
        for (String name : new String[]{"uid", "code"}) {
            if (id == null || id.isEmpty()) {
                id = form.get(name);
            }
        }
        if (id == null || id.isEmpty()) {
            return error(1010, "授权信息无效");
        }
        String identity = form.get("platform") + ":" + id;
        User user = bindings.containsKey(identity) ? users.get(bindings.get(identity)) : null;
        if (user == null && form.containsKey("mobile")) {
            if (!smsMatches(form.get("mobile"), form.get("smscode"), "0")) {
                return error(1351, "短信验证码错误");
            }
            user = find(form.get("mobile"));
            if (user == null) {
                user = create(form.get("mobile"));
            }
            bindings.put(identity, user.qid);
        }
        return user == null ? error(0, "") : signedIn(user);
    }

    private User create(String account) {
        User user = new User();
        user.qid = String.valueOf(200000 + users.size());
        user.mobile = key(account);
        user.username = user.mobile;
        user.nickname = user.mobile.replaceAll("(\\d{3})\\d{4}(\\d+)", "$1****$2");
        user.password = "";
        users.put(user.qid, user);
        return user;
    }

    private Map<String, Object> signedIn(User user) {
        Map<String, Object> reply = error(0, "");
        reply.put("token", token(16));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("qid", user.qid);
        info.put("username", user.username);
        info.put("nickname", user.nickname);
        info.put("loginemail", "");
        info.put("head_pic", user.headPic);
        info.put("mobile", user.mobile);
        reply.put("user", info);
        return reply;
    }

    /** Shorter than 8, or of one kind of character only. */
    static boolean weak(String password) {
        int kinds = (password.matches(".*\\d.*") ? 1 : 0) + (password.matches(".*[A-Za-z].*") ? 1 : 0)
                + (password.matches(".*[^A-Za-z0-9].*") ? 1 : 0);
        return password.length() < 8 || kinds < 2;
    }

    /** The readable password that the SDK sends: AES under the MD5 of the app's package. */
    private static String decrypt(String pwd, String packageName) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(packageName.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(pwd)), StandardCharsets.UTF_8);
    }

    /** The answer's digits drawn as seven-segment bars, dark on light. */
    static byte[] captchaImage(String answer) throws IOException {
        int[][] bars = {{2, 0, 10, 2}, {12, 2, 2, 10}, {12, 14, 2, 10}, {2, 24, 10, 2}, {0, 14, 2, 10}, {0, 2, 2, 10}, {2, 12, 10, 2}};
        String[] segments = {"1111110", "0110000", "1101101", "1111001", "0110011", "1011011", "1011111", "1110000", "1111111", "1111011"};
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0xF2F2F2));
        g.fillRect(0, 0, 100, 40);
        g.setColor(new java.awt.Color(0x1A237E));
        for (int i = 0; i < answer.length(); i++) {
            String lit = segments[answer.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if (lit.charAt(s) == '1') {
                    g.fillRect(10 + i * 22 + bars[s][0], 7 + bars[s][1], bars[s][2], bars[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static Map<String, Object> error(int errno, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errno", errno);
        reply.put("errmsg", message);
        return reply;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
