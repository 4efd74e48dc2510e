package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * user/…: who signed in, and the account's budgets. user/getdetail names the account of the
 * session's token or, at sign-in, of the passport user whose Q cookie comes with it (opening a
 * token for it, and one for each account under a parent); user/getSaltCode gives that token its
 * salt code. user/manager signs a CRM adviser in, with a token and salt code for each client
 * account it may act for. user/updateBudget sets a budget, which getdetail then reads back.
 */
class UserApi {
    static void install(ApiServer server) {
        Map<String, String> pendingTokens = new ConcurrentHashMap<>();

        server.handlers.put("user/getdetail", call -> {
            JsonObject account = server.account(call.session.account);
            PassportApi.User user = server.passport.byQ(call.cookies.get("Q"));
            boolean signingIn = account == null;
            if (signingIn && user != null && server.seed.getAsJsonObject("qids").has(user.qid)) {
                account = server.account(server.seed.getAsJsonObject("qids").get(user.qid).getAsString());
            }
            if (account == null) {
                return ApiServer.error(20348, "用户名或密码错误");
            }
            JsonObject data = account.deepCopy();
            data.addProperty("token", signingIn ? open(server, data.get("id").getAsString(), null) : call.cookies.get("token"));
            if (signingIn) {
                pendingTokens.put(user.qid, data.get("token").getAsString());
            }
            if (data.has("puid_list")) {
                JsonArray children = new JsonArray();
                for (JsonElement id : data.getAsJsonArray("puid_list")) {
                    JsonObject child = server.account(id.getAsString());
                    JsonObject item = new JsonObject();
                    for (String field : new String[]{"id", "user_name", "company_name", "area_id"}) {
                        item.add(field, child.get(field));
                    }
                    if (signingIn) {
                        String salt = UUID.randomUUID().toString();
                        item.addProperty("token", open(server, id.getAsString(), salt));
                        item.addProperty("saltCode", salt);
                    }
                    children.add(item);
                }
                data.add("puid_list", children);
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
                JsonObject account = server.account(client.get("id").getAsString());
                for (String field : new String[]{"user_name", "area_id", "company_name"}) {
                    client.add(field, account.get(field));
                }
                String salt = UUID.randomUUID().toString();
                client.addProperty("token", open(server, client.get("id").getAsString(), salt));
                client.addProperty("saltCode", salt);
                client.addProperty("advisor_id", adviser.get("advisor_id").getAsString());
                clients.add(client);
            }
            return ApiServer.ok(clients);
        });

        // Type 1 sets the search budget, 2 the mobile one, 4 today's and the next day's show
        // budgets; 0 is no limit, any other is 30 to 10,000,000 in steps of 10.
        server.handlers.put("user/updateBudget", call -> {
            JsonObject account = server.account(call.session.account);
            String type = call.param("budget_type");
            String[][] changes = "4".equals(type)
                    ? new String[][]{{"mv_quota", call.param("mediav_budget")}, {"morrow_quota_mv", call.param("morrow_budget")}}
                    : new String[][]{{"1".equals(type) ? "quota_dianjing" : "quota_app", call.param("budget")}};
            for (String[] change : changes) {
                if (!change[1].matches("0|[1-9]\\d*0") || (!"0".equals(change[1]) && (Long.parseLong(change[1]) < 30 || Long.parseLong(change[1]) > 10_000_000))) {
                    return ApiServer.error(40001, "预算不合法");
                }
            }
            for (String[] change : changes) {
                account.addProperty(change[0], change[1]);
            }
            JsonObject data = new JsonObject();
            data.addProperty("affectedRecords", 1);
            return ApiServer.ok(data);
        });

        // The web site's QR sign-in: type 1 is the scan, 2 confirms it, 3 gives it up.
        server.handlers.put("user/oauthcode", call -> {
            String state = server.qrLogins.get(call.param("qrcode"));
            String type = call.param("used_type");
            if (state == null || !("1".equals(type) ? "waiting" : "scanned").equals(state)) {
                return ApiServer.error(30001, "二维码已失效");
            }
            server.qrLogins.put(call.param("qrcode"), "1".equals(type) ? "scanned" : "2".equals(type) ? "signed in as " + call.session.account : "given up");
            return ApiServer.ok("");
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
