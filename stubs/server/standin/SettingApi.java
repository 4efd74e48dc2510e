package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * tool/getMessageList: each account's messages (seed.json's "messages", where a test may add more),
 * each handed out once, so a later call brings only those added since; and the terms and privacy
 * pages of the settings.
 */
class SettingApi {
    static void install(ApiServer server) {
        JsonObject messages = server.seed.getAsJsonObject("messages");
        Set<String> delivered = new HashSet<>();
        server.handlers.put("tool/getMessageList", call -> {
            JsonArray fresh = new JsonArray();
            synchronized (delivered) {
                JsonArray all = messages.getAsJsonArray(call.session.account);
                for (JsonElement element : all == null ? new JsonArray() : all) {
                    JsonObject message = element.getAsJsonObject().deepCopy();
                    if (delivered.add(call.session.account + "/" + message.get("id").getAsString())) {
                        message.addProperty("ad_user_id", call.session.account);
                        fresh.add(message);
                    }
                }
            }
            return ApiServer.ok(fresh);
        });
        server.files.put("/static/setting/protocol.html", "<html><body><h1>用户使用协议</h1></body></html>".getBytes(StandardCharsets.UTF_8));
        server.files.put("/static/setting/privacy.html", "<html><body><h1>隐私政策</h1></body></html>".getBytes(StandardCharsets.UTF_8));
    }
}
