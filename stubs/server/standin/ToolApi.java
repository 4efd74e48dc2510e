/*
 * Every reply is built from the seed once, at install, so the version, banner and enterprise data
 * stay fixed for the server's life, and the update's APK is just the seed's apk_text bytes.
 * tool/qcmslist makes each item's id from dtid and the item's 1-based place rather than reading a
 * stored one.
 */
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * tool/…: the update check (signed as UpdataManager checks it), the update's APK, and the
 * campaign banner.
 */
class ToolApi {
    static void install(ApiServer server) {
        JsonObject version = server.seed.getAsJsonObject("version");
        byte[] apk = version.get("apk_text").getAsString().getBytes(StandardCharsets.UTF_8);
        server.files.put("/download/app.apk", apk);

        server.handlers.put("tool/getNewVersion", call -> {
            Map<String, String> data = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            data.put("enable_skip", version.get("enable_skip").getAsString());
            data.put("intro", version.get("intro").getAsString());
            data.put("md5_sign", ApiServer.md5(apk));
            data.put("up_time", version.get("up_time").getAsString());
            data.put("url", server.baseUrl() + "/download/app.apk");
            data.put("version_num", version.get("version_num").getAsString());
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
            }
            Map<String, String> reply = new LinkedHashMap<>(data);
            reply.put("sign", ApiServer.md5((text + server.appId.substring(0, 10)).getBytes(StandardCharsets.UTF_8)).toUpperCase());
            return ApiServer.ok(reply);
        });

        // The banner's icon and page are served here too.
        JsonObject event = server.seed.getAsJsonObject("event").deepCopy();
        for (String link : new String[]{"icon_url", "target_url"}) {
            event.addProperty(link, server.baseUrl() + event.get(link).getAsString());
        }
        server.files.put("/static/event/page.html", "<html><body><h1>年终活动</h1></body></html>".getBytes(StandardCharsets.UTF_8));
        server.files.put("/static/event/icon.png", ApiServer.read("src/main/res/mipmap/dj_launcher.png"));
        server.handlers.put("tool/eventsinfo", call -> ApiServer.ok(event));

        // The marketing tab's page, with the links it offers; and the enterprise-service data.
        server.files.put("/static/zhihui_app/market/", ("<html><body><h1>点睛营销</h1>"
                + "<a href=\"dianjingapp://callPhone?number=4008000000\">咨询</a>"
                + "<a href=\"dianjingapp://login\">登录</a></body></html>").getBytes(StandardCharsets.UTF_8));
        JsonObject enterprise = server.seed.getAsJsonObject("enterprise");
        server.handlers.put("tool/gethomedata", call -> ApiServer.ok(enterprise.get("home")));
        server.handlers.put("tool/qcmslist", call -> {
            com.google.gson.JsonArray titles = enterprise.getAsJsonObject("articles").getAsJsonArray(call.param("dtid"));
            int size = Integer.parseInt(call.param("pageSize").isEmpty() ? "10" : call.param("pageSize"));
            int from = (Integer.parseInt(call.param("page").isEmpty() ? "1" : call.param("page")) - 1) * size;
            java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
            for (int i = from; titles != null && i < Math.min(from + size, titles.size()); i++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", call.param("dtid") + "-" + (i + 1));
                item.put("title", titles.get(i).getAsString());
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", titles == null ? 0 : titles.size());
            data.put("list", list);
            return ApiServer.ok(data);
        });
    }
}
