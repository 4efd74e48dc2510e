package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * user/…: who signed in. user/getdetail names the advertising account of the passport user whose Q
 * cookie comes with it (with the accounts under it, for a parent) and opens a token for it;
 * user/getSaltCode gives that token its salt code. user/manager signs a CRM adviser in, with a
 * token and salt code for each client account it may act for.
 */
class UserApi {
    static void install(ApiServer server) {
        JsonObject accounts = server.seed.getAsJsonObject("accounts");
        Map<String, String> pendingTokens = new ConcurrentHashMap<>();

        server.handlers.put("user/getdetail", call -> {
            PassportApi.User user = server.passport.byQ(call.cookies.get("Q"));
            JsonObject account = user == null ? null : accounts.getAsJsonObject(user.qid);
            if (account == null) {
                return ApiServer.error(20348, "用户名或密码错误");
            }
            JsonObject data = account.deepCopy();
            data.addProperty("token", open(server, data.get("id").getAsString(), null));
            pendingTokens.put(user.qid, data.get("token").getAsString());
            if (data.has("puid_list")) {
                for (JsonElement child : data.getAsJsonArray("puid_list")) {
                    JsonObject item = child.getAsJsonObject();
                    String salt = UUID.randomUUID().toString();
                    item.addProperty("token", open(server, item.get("id").getAsString(), salt));
                    item.addProperty("saltCode", salt);
                }
            }
            return ApiServer.ok(data);
        });

        server.handlers.put("user/getSaltCode", call -> {
            PassportApi.User user = server.passport.byQ(call.cookies.get("Q"));
            String token = user == null ? null : pendingTokens.get(user.qid);
            if (token == null) {
                return ApiServer.error(20348, "用户名或密码错误");
            }
            String salt = UUID.randomUUID().toString();
            server.session(token).saltCode = salt;
            return ApiServer.ok(salt);
        });

        server.handlers.put("user/manager", call -> {
            JsonObject adviser = server.seed.getAsJsonObject("crm").getAsJsonObject(call.param("username"));
            String passwd = server.decrypt(call.param("passwd"));
            if (adviser == null || !passwd.equals(ApiServer.md5(adviser.get("password").getAsString().getBytes(StandardCharsets.UTF_8)))) {
                return ApiServer.error(20301, "用户名或密码错误");
            }
            List<JsonObject> clients = new ArrayList<>();
            for (JsonElement element : adviser.getAsJsonArray("clients")) {
                JsonObject client = element.getAsJsonObject().deepCopy();
                String salt = UUID.randomUUID().toString();
                client.addProperty("token", open(server, client.get("id").getAsString(), salt));
                client.addProperty("saltCode", salt);
                client.addProperty("advisor_id", adviser.get("advisor_id").getAsString());
                clients.add(client);
            }
            return ApiServer.ok(clients);
        });
    }

    /** A new token for the account, signing with the salt code given (or one set later). */
    private static String open(ApiServer server, String accountId, String salt) {
        String token = UUID.randomUUID().toString().replace("-", "");
        ApiServer.Session session = server.session(token);
        session.account = accountId;
        session.saltCode = salt == null ? "" : salt;
        return token;
    }
}
