/*
 * Each handler answers only from sum, which works out clicks, views and cents from Objects.hash of
 * account, line, device, day and slot on every call. Nothing is recorded, and a budget set through
 * user/updateBudget never caps the figures; only an account's status field being "0" stops a line.
 */
package standin;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * report/… and user/getCostAvg7: the account's spending. The figures are made up, but each is
 * the same every time it is asked for: a 5-minute slot of a day has its clicks, views and cost
 * for each product line (1 search, 2 mobile, 4 show) and device (3 computer, 4 mobile; 0 is
 * both), and every figure the API gives is a sum of slots. A line that is not open spends nothing.
 */
class ReportApi {
    static final int SLOT_MINUTES = 5;

    static void install(ApiServer server) {
        server.handlers.put("user/getCostAvg7", call -> {
            long cents = 0;
            for (int days = 1; days <= 7; days++) {
                for (int line : new int[]{1, 2, 4}) {
                    cents += sum(server, call.session.account, line, 0, LocalDate.now().minusDays(days), 0, 24 * 60)[2];
                }
            }
            return ApiServer.ok(money(cents / 7));
        });

        server.handlers.put("report/gettodaycostdj", call -> {
            String account = call.session.account;
            int device = Integer.parseInt(call.param("device").isEmpty() ? "0" : call.param("device"));
            int now = LocalTime.now().toSecondOfDay() / 60;
            long[] search = sum(server, account, 1, device, LocalDate.now(), 0, now);
            long[] mobile = sum(server, account, 2, 0, LocalDate.now(), 0, now);
            long[] show = sum(server, account, 4, 0, LocalDate.now(), 0, now);
            Map<String, String> data = new LinkedHashMap<>();
            data.put("total_costs", money(search[2] + mobile[2] + show[2]));
            data.put("costs", money(search[2]));
            data.put("views", String.valueOf(search[1]));
            data.put("clicks", String.valueOf(search[0]));
            data.put("app_costs", money(mobile[2]));
            data.put("app_views", String.valueOf(mobile[1]));
            data.put("app_clicks", String.valueOf(mobile[0]));
            data.put("mv_costs", money(show[2]));
            data.put("mv_views", String.valueOf(show[1]));
            data.put("mv_clicks", String.valueOf(show[0]));
            return ApiServer.ok(data);
        });

        // Today up to end_time, yesterday and the same day last week, in 5-minute slots for
        // search and hourly ones for the other lines.
        server.handlers.put("report/getUserMinStats", call -> {
            String account = call.session.account;
            int line = Integer.parseInt(call.param("plat_type"));
            int device = Integer.parseInt(call.param("source_type"));
            int step = line == 1 ? SLOT_MINUTES : 60;
            String[] end = call.param("end_time").split(":");
            int until = Integer.parseInt(end[0]) * 60 + Integer.parseInt(end[1]);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("today_metrics", series(server, account, line, device, LocalDate.now(), step, until));
            data.put("mom_metrics", series(server, account, line, device, LocalDate.now().minusDays(1), step, 24 * 60));
            data.put("yoy_metrics", series(server, account, line, device, LocalDate.now().minusDays(7), step, 24 * 60));
            return ApiServer.ok(data);
        });

        server.handlers.put("report/getdaycostlist", call -> {
            String account = call.session.account;
            int line = Integer.parseInt(call.param("plat_type"));
            int device = Integer.parseInt(call.param("source_type"));
            List<Map<String, String>> list = new ArrayList<>();
            for (LocalDate day = LocalDate.parse(call.param("start_date")); !day.isAfter(LocalDate.parse(call.param("end_date"))); day = day.plusDays(1)) {
                Map<String, String> item = entry(sum(server, account, line, device, day, 0, 24 * 60));
                item.put("date", day.toString());
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return ApiServer.ok(data);
        });
    }

    private static List<Map<String, String>> series(ApiServer server, String account, int line, int device, LocalDate day, int step, int until) {
        List<Map<String, String>> list = new ArrayList<>();
        for (int minute = 0; minute < until; minute += step) {
            Map<String, String> item = entry(sum(server, account, line, device, day, minute, Math.min(minute + step, until)));
            item.put("time_slot", String.format("%02d:%02d", minute / 60, minute % 60));
            list.add(item);
        }
        return list;
    }

    private static Map<String, String> entry(long[] figures) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("clicks", String.valueOf(figures[0]));
        item.put("views", String.valueOf(figures[1]));
        item.put("costs", money(figures[2]));
        item.put("ctr", figures[1] == 0 ? "0.00" : String.format("%.6f", (double) figures[0] / figures[1]));  // a ratio, as the app reads it
        return item;
    }

    /** Clicks, views and cost in cents of the slots from one minute of the day to another. */
    static long[] sum(ApiServer server, String account, int line, int device, LocalDate day, int from, int to) {
        long[] total = new long[3];
        JsonObject data = server.account(account);
        String status = line == 1 ? "status_dianjing" : line == 2 ? "status_app" : "status_show";
        if (data == null || "0".equals(data.get(status).getAsString())) {
            return total;
        }
        for (int slot = from / SLOT_MINUTES; slot * SLOT_MINUTES < to; slot++) {
            for (int d : device == 0 ? new int[]{3, 4} : new int[]{device}) {
                int seed = Math.abs(Objects.hash(account, line, d, day, slot));
                long clicks = seed % 4 == 0 ? 1 : 0;
                total[0] += clicks;
                total[1] += clicks * 25 + seed / 7 % 20;
                total[2] += clicks * (150 + seed / 11 % 250);
            }
        }
        return total;
    }

    static String money(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }
}
