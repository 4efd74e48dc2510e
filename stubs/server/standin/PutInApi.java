package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * campaign/…, keyword/…, status/… and area/getRegionList: the search line's plans and keywords of
 * each account, seeded from seed.json's "putin" and changed by the batch updates, so a later read
 * shows each change. A plan's figures are the sum of its keywords'; a keyword's figures for a day
 * and device are made up but the same every time they are asked for, and a device its plan does
 * not serve spends nothing. Plan devices: "0" computer and mobile, "1" mobile only.
 */
class PutInApi {
    private static final Map<String, String> MATCH_CODES = Map.of("broad", "2", "phrase_intelligence", "40", "phrase", "0",
            "exact", "1", "phrase_synonym", "60", "phrase_accurate", "50");

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void install(ApiServer server) {
        JsonObject store = server.seed.getAsJsonObject("putin").deepCopy();
        // A plan seeded without a schedule runs every hour of the week.
        JsonArray week = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            JsonObject hours = new JsonObject();
            hours.addProperty("week", day);
            JsonArray on = new JsonArray();
            for (int hour = 0; hour < 24; hour++) {
                on.add("1");
            }
            hours.add("hour", on);
            week.add(hours);
        }
        for (Map.Entry<String, JsonElement> book : store.entrySet()) {
            for (JsonElement plan : book.getValue().getAsJsonObject().getAsJsonArray("plans")) {
                if (!plan.getAsJsonObject().has("schedule")) {
                    plan.getAsJsonObject().addProperty("schedule", week.toString());
                }
            }
        }

        server.handlers.put("campaign/getList", call -> {
            JsonObject data = book(store, call);
            LocalDate from = date(call.param("start_date")), to = date(call.param("end_date"));
            int reportDevice = call.param("report_device").isEmpty() ? 0 : Integer.parseInt(call.param("report_device"));
            List<Integer> statuses = codes(call.param("status")), devices = codes(call.param("device"));
            List<Map<String, String>> list = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("plans")) {
                JsonObject plan = element.getAsJsonObject();
                if (!matches(statuses, text(plan, "status")) || !matches(devices, text(plan, "device"))) {
                    continue;
                }
                long[] figures = planFigures(data, plan, reportDevice, from, to);
                Map<String, String> item = new LinkedHashMap<>();
                item.put("ad_plan_id", text(plan, "id"));
                item.put("ad_plan_name", text(plan, "name"));
                item.put("device", text(plan, "device"));
                item.put("status", text(plan, "status"));
                item.put("operate_status", text(plan, "status"));
                putFigures(item, figures);
                item.put("exp_amt", text(plan, "exp_amt"));
                double budget = Double.parseDouble(text(plan, "exp_amt"));
                item.put("exp_amt_rate", budget == 0 ? "0" : String.valueOf(Math.round(figures[2] / budget)));
                item.put("last_offline_time", plan.has("last_offline_time") ? text(plan, "last_offline_time") : null);
                list.add(item);
            }
            // 0/1 cost down/up, 2/3 clicks, 4/5 average click price; -1 keeps the plans' order.
            int sort = call.param("sort").isEmpty() ? 0 : Integer.parseInt(call.param("sort"));
            String key = sort < 2 ? "costs" : sort < 4 ? "clicks" : "avg_cost";
            Comparator<Map<String, String>> order = Comparator.comparingDouble(item -> Double.parseDouble(item.get(key)));
            if (sort >= 0) {
                list.sort(sort % 2 == 0 ? order.reversed() : order);
            }
            Map<String, Object> reply = ApiServer.ok(list);
            reply.put("total", list.size());
            return reply;
        });

        server.handlers.put("keyword/getList", call -> {
            JsonObject data = book(store, call);
            List<Map<String, String>> list = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("keywords")) {
                JsonObject keyword = element.getAsJsonObject();
                Map<String, String> item = keywordFields(data, keyword);
                putFigures(item, keywordFigures(data, keyword, 0, LocalDate.now(), LocalDate.now()));
                list.add(item);
            }
            return ApiServer.ok(list);
        });

        server.handlers.put("campaign/getinfobyid", call -> {
            JsonObject data = book(store, call);
            JsonObject plan = find(data.getAsJsonArray("plans"), call.param("id"));
            if (plan == null) {
                return ApiServer.error(30101, "推广计划不存在");
            }
            LocalDate from = date(call.param("start_date")), to = date(call.param("end_date"));
            JsonObject detail = new JsonObject();
            detail.addProperty("id", text(plan, "id"));
            detail.addProperty("title", text(plan, "name"));
            detail.addProperty("status", text(plan, "status"));
            detail.addProperty("ad_plan_status", text(plan, "status"));
            detail.addProperty("device", text(plan, "device"));
            detail.addProperty("region", text(plan, "region"));
            detail.addProperty("schedule", text(plan, "schedule"));
            detail.addProperty("exp_amt", text(plan, "exp_amt"));
            JsonObject ext = new JsonObject();
            ext.addProperty("type", "3");
            ext.addProperty("percent", text(plan, "percent"));
            detail.add("plan_ext", ext);
            JsonObject report = new JsonObject();
            report.add("computer", figuresObject(planFigures(data, plan, 1, from, to)));
            report.add("mobile", figuresObject(planFigures(data, plan, 2, from, to)));
            detail.add("report", report);
            JsonArray words = new JsonArray();
            JsonObject negative = plan.getAsJsonObject("negativewords");
            for (String type : new String[]{"phrase", "exact"}) {
                for (JsonElement word : negative.getAsJsonArray(type)) {
                    JsonObject item = new JsonObject();
                    item.add("word", word);
                    item.addProperty("match_type", type.equals("phrase") ? "0" : "1");
                    words.add(item);
                }
            }
            detail.add("negativewords", words);
            return ApiServer.ok(detail);
        });

        server.handlers.put("keyword/getinfobyid", call -> {
            JsonObject data = book(store, call);
            JsonObject keyword = find(data.getAsJsonArray("keywords"), call.param("id"));
            if (keyword == null) {
                return ApiServer.error(40101, "关键词不存在");
            }
            Map<String, Object> detail = new LinkedHashMap<>(keywordFields(data, keyword));
            JsonObject plan = find(data.getAsJsonArray("plans"), text(keyword, "plan"));
            detail.put("ad_plan_id", text(plan, "id"));
            detail.put("ad_plan_name", text(plan, "name"));
            detail.put("ad_group_name", text(keyword, "group_name"));
            detail.put("pc", figuresObject(keywordFigures(data, keyword, 1, LocalDate.now(), LocalDate.now())));
            detail.put("mobile", figuresObject(keywordFigures(data, keyword, 2, LocalDate.now(), LocalDate.now())));
            return ApiServer.ok(detail);
        });

        // Plan status: "1" on, "0" paused, "-1" deletes the plan and its keywords.
        server.handlers.put("campaign/batchUpdate", call -> {
            JsonObject data = book(store, call);
            List<String> success = new ArrayList<>();
            List<Map<String, String>> failures = new ArrayList<>();
            for (JsonElement element : JsonParser.parseString(call.param("campaigns")).getAsJsonArray()) {
                JsonObject change = element.getAsJsonObject();
                String id = text(change, "planId");
                JsonObject plan = find(data.getAsJsonArray("plans"), id);
                if (plan == null) {
                    Map<String, String> failure = new LinkedHashMap<>();
                    failure.put("id", id);
                    failure.put("code", "30101");
                    failures.add(failure);
                    continue;
                }
                if ("-1".equals(text(change, "status"))) {
                    data.getAsJsonArray("plans").remove(plan);
                    JsonArray keywords = data.getAsJsonArray("keywords");
                    for (int i = keywords.size() - 1; i >= 0; i--) {
                        if (id.equals(text(keywords.get(i).getAsJsonObject(), "plan"))) {
                            keywords.remove(i);
                        }
                    }
                } else if (change.has("status")) {
                    if ("1".equals(text(plan, "status")) && "0".equals(text(change, "status"))) {
                        plan.addProperty("last_offline_time", LocalDateTime.now().format(TIME));
                    }
                    plan.addProperty("status", text(change, "status"));
                }
                for (String field : new String[]{"exp_amt", "schedule", "region"}) {
                    if (change.has(field)) {
                        plan.addProperty(field, text(change, field));
                    }
                }
                if (change.has("negativewords")) {
                    plan.add("negativewords", JsonParser.parseString(text(change, "negativewords")));
                }
                if (change.has("ad_ext_type")) {
                    JsonObject mobile = JsonParser.parseString(text(change, "ad_ext_type")).getAsJsonObject().getAsJsonObject("mobile");
                    plan.addProperty("percent", text(mobile, "percent"));
                }
                success.add(id);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("success", success);
            result.put("failures", failures);
            return ApiServer.ok(result);
        });

        // Keyword status: "enable", "pause" or "delete"; price sets its own bid ("0" takes the
        // group's); matchType its match type. A failure makes the reply an error that still
        // carries the per-keyword result.
        server.handlers.put("keyword/batchupdate", call -> {
            JsonObject data = book(store, call);
            List<String> done = new ArrayList<>(), failed = new ArrayList<>();
            JsonObject failures = new JsonObject();
            for (JsonElement element : JsonParser.parseString(call.param("keywords")).getAsJsonArray()) {
                JsonObject change = element.getAsJsonObject();
                String id = text(change, "id");
                JsonObject keyword = find(data.getAsJsonArray("keywords"), id);
                if (keyword == null) {
                    failed.add(id);
                    JsonObject failure = new JsonObject();
                    failure.addProperty("code", "40101");
                    failures.add(id, failure);
                    continue;
                }
                String status = change.has("status") ? text(change, "status") : "";
                if (status.equals("delete")) {
                    data.getAsJsonArray("keywords").remove(keyword);
                } else if (!status.isEmpty()) {
                    keyword.addProperty("status", status.equals("enable") ? "1" : "0");
                }
                if (change.has("price")) {
                    keyword.addProperty("key_price", text(change, "price"));
                }
                if (change.has("matchType")) {
                    // Sent by name, read back as the type's code.
                    keyword.addProperty("match_type", MATCH_CODES.getOrDefault(text(change, "matchType"), text(change, "matchType")));
                }
                done.add(id);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("affectedRecords", done.size());
            result.put("keywordIds", done);
            result.put("failKeywordIds", failed);
            result.put("failures", failures);
            Map<String, Object> reply = failed.isEmpty() ? ApiServer.ok(null) : ApiServer.error(40100, "部分关键词操作失败");
            reply.put("data", result);
            return reply;
        });

        server.handlers.put("status/getPlanStatus", call -> statuses(book(store, call).getAsJsonArray("plans"), call.param("idList")));
        server.handlers.put("status/getKeywordStatus", call -> statuses(book(store, call).getAsJsonArray("keywords"), call.param("idList")));

        server.handlers.put("area/getRegionList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement element : server.seed.getAsJsonArray("regions")) {
                JsonArray region = element.getAsJsonArray();
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("areacode", region.get(0).getAsInt());
                item.put("arealevel", region.get(1).getAsInt());
                item.put("parentareacode", region.get(2).getAsInt());
                item.put("areaname", region.get(3).getAsString());
                list.add(item);
            }
            return ApiServer.ok(list);
        });
    }

    /** The session account's plans and keywords; an account with none starts empty. */
    private static JsonObject book(JsonObject store, ApiServer.Call call) {
        synchronized (store) {
            if (!store.has(call.session.account)) {
                JsonObject empty = new JsonObject();
                empty.add("plans", new JsonArray());
                empty.add("keywords", new JsonArray());
                store.add(call.session.account, empty);
            }
            return store.getAsJsonObject(call.session.account);
        }
    }

    /** The status of each id asked for that still exists; a shown status follows the set one. */
    private static Object statuses(JsonArray items, String idList) {
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement id : JsonParser.parseString(idList).getAsJsonArray()) {
            JsonObject item = find(items, id.getAsString());
            if (item != null) {
                Map<String, String> status = new LinkedHashMap<>();
                status.put("id", id.getAsString());
                status.put("status", text(item, "status"));
                status.put("audit_status", item.has("audit_status") ? text(item, "audit_status") : "1");
                status.put("show_status", text(item, "status"));
                list.add(status);
            }
        }
        return ApiServer.ok(list);
    }

    private static Map<String, String> keywordFields(JsonObject data, JsonObject keyword) {
        JsonObject plan = find(data.getAsJsonArray("plans"), text(keyword, "plan"));
        Map<String, String> item = new LinkedHashMap<>();
        item.put("id", text(keyword, "id"));
        item.put("keyword", text(keyword, "keyword"));
        item.put("ad_plan_type", text(keyword, "plan_type"));
        item.put("ad_group_id", text(keyword, "group_id"));
        item.put("group_price", text(keyword, "group_price"));
        item.put("key_price", text(keyword, "key_price"));
        item.put("match_type", text(keyword, "match_type"));
        item.put("status", text(keyword, "status"));
        item.put("audit_status", text(keyword, "audit_status"));
        item.put("device", text(plan, "device"));
        return item;
    }

    /** Clicks, views and cost in cents of a plan's keywords; device 0 both, 1 computer, 2 mobile. */
    private static long[] planFigures(JsonObject data, JsonObject plan, int device, LocalDate from, LocalDate to) {
        long[] total = new long[3];
        for (JsonElement element : data.getAsJsonArray("keywords")) {
            JsonObject keyword = element.getAsJsonObject();
            if (text(keyword, "plan").equals(text(plan, "id"))) {
                long[] figures = keywordFigures(data, keyword, device, from, to);
                for (int i = 0; i < 3; i++) {
                    total[i] += figures[i];
                }
            }
        }
        return total;
    }

    private static long[] keywordFigures(JsonObject data, JsonObject keyword, int device, LocalDate from, LocalDate to) {
        long[] total = new long[3];
        boolean mobileOnly = "1".equals(text(find(data.getAsJsonArray("plans"), text(keyword, "plan")), "device"));
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            for (int d = 1; d <= 2; d++) {
                if ((device != 0 && device != d) || (mobileOnly && d == 1)) {
                    continue;
                }
                int seed = Math.abs(Objects.hash(text(keyword, "id"), d, day));
                long clicks = seed % 9;
                total[0] += clicks;
                total[1] += clicks * 20 + seed / 9 % 60;
                total[2] += clicks * (80 + seed / 13 % 220);
            }
        }
        return total;
    }

    private static void putFigures(Map<String, String> item, long[] figures) {
        item.put("clicks", String.valueOf(figures[0]));
        item.put("views", String.valueOf(figures[1]));
        item.put("costs", ReportApi.money(figures[2]));
        item.put("avg_cost", figures[0] == 0 ? "0.00" : ReportApi.money(figures[2] / figures[0]));
    }

    private static JsonObject figuresObject(long[] figures) {
        JsonObject object = new JsonObject();
        object.addProperty("clicks", String.valueOf(figures[0]));
        object.addProperty("views", String.valueOf(figures[1]));
        object.addProperty("costs", ReportApi.money(figures[2]));
        return object;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement element : items) {
            if (text(element.getAsJsonObject(), "id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static LocalDate date(String text) {
        return text.isEmpty() ? LocalDate.now() : LocalDate.parse(text);
    }

    /** The codes of a filter such as [1] or [-1]; none or -1 lets every item through. */
    private static List<Integer> codes(String json) {
        List<Integer> codes = new ArrayList<>();
        if (!json.isEmpty()) {
            for (JsonElement code : JsonParser.parseString(json).getAsJsonArray()) {
                codes.add(code.getAsInt());
            }
        }
        return codes;
    }

    private static boolean matches(List<Integer> codes, String value) {
        return codes.isEmpty() || codes.contains(-1) || codes.contains(Integer.parseInt(value));
    }
}
