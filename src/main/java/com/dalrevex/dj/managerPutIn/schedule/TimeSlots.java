/*
 * Turns a weekly schedule JSON array, whose items carry a week number and an hour array, into
 * TimeSlot grid cells or into a one-label summary. parseWeekHours groups the hour values into
 * seven per-day lists, and both buildSlots and summarize read them. buildSlots lays out a header
 * row, then 24 rows, each an hour label followed by seven day cells. A cell is marked selected
 * when its value is not "0".
 */
package com.dalrevex.dj.managerPutIn.schedule;

import java.util.ArrayList;
import java.util.List;

import com.dalrevex.dj.managerPutIn.adapter.PutTimeAdapter.TimeSlot;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeSlots {

    /**
     * Hour labels indexed by row, 0 to 23.
     */
    private static String[] hourLabels = new String[] { "00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10",
            "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23" };

    public static List<TimeSlot> buildSlots(String scheduleJson) throws JSONException {
        List<TimeSlot> times = new ArrayList<>();

        // The first eight slots form the header: a corner label, then days 1 to 7.
        times.add(new TimeSlot("时段"));
        times.add(new TimeSlot("周一").setDayOfWeek(1));
        times.add(new TimeSlot("周二").setDayOfWeek(2));
        times.add(new TimeSlot("周三").setDayOfWeek(3));
        times.add(new TimeSlot("周四").setDayOfWeek(4));
        times.add(new TimeSlot("周五").setDayOfWeek(5));
        times.add(new TimeSlot("周六").setDayOfWeek(6));
        times.add(new TimeSlot("周日").setDayOfWeek(7));

        List<List<String>> hours = parseWeekHours(scheduleJson);

        // 24 hour rows, each with a label column followed by 7 day columns
        for (int i = 0; i < 192; i++) {
            // 192 is 24 rows times 8 columns. For example, i = 17 gives column 1, row 2: the day-1
            // cell for hour 2.
            int column = i % 8;
            int row = i / 8;

            if (column == 0) {
                times.add(new TimeSlot(hourLabels[row]).setHour(row));
            } else if (hours.size() > column - 1) {
                List<String> hourList = hours.get(column - 1);
                // A day with fewer than row+1 values, including a day absent from the JSON, shows
                // that hour unselected. Only the first 24 values of a day are read.
                String hourValue = hourList.size() > row ? hourList.get(row) : "0";
                times.add(new TimeSlot(true, column, row).setSelected(!"0".equals(hourValue)));
            }
        }

        return times;
    }

    /**
     * Returns the first label only when no value is "0" and exactly 168 values were seen. A null,
     * empty or partial schedule gives the second label, and malformed JSON gives an empty string.
     */
    public static String summarize(String scheduleJson) {
        try {
            List<List<String>> weekHours = parseWeekHours(scheduleJson);
            boolean isFull = true;
            int hourCount = 0;

            for (List<String> dayHours : weekHours) {
                for (String hour : dayHours) {
                    hourCount++;
                    if ("0".equals(hour)) {
                        isFull = false;
                        break;
                    }
                }
                if (!isFull) {
                    break;
                }
            }

            return isFull && hourCount == 24 * 7 ? "全部时段" : "指定时段";
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Index 0 holds week "1", through index 6 for week "7". Items with any other week, or none,
     * are skipped, and a repeated week appends its hours to the same list. Malformed JSON or a
     * non-object element throws JSONException.
     */
    private static List<List<String>> parseWeekHours(String scheduleJson) throws JSONException {
        List<List<String>> result = new ArrayList<>();
        result.add(new ArrayList<String>());
        result.add(new ArrayList<String>());
        result.add(new ArrayList<String>());
        result.add(new ArrayList<String>());
        result.add(new ArrayList<String>());
        result.add(new ArrayList<String>());
        result.add(new ArrayList<String>());

        if (scheduleJson == null || "".equals(scheduleJson)) {
            return result;
        }

        JSONArray scheduleList = new JSONArray(scheduleJson);
        for (int i = 0; i < scheduleList.length(); i++) {
            JSONObject scheduleItem = scheduleList.getJSONObject(i);
            String week = scheduleItem.optString("week", "-1");
            JSONArray hour = scheduleItem.optJSONArray("hour");

            switch (week) {
                case "1":
                    addHours(result.get(0), hour);
                    break;
                case "2":
                    addHours(result.get(1), hour);
                    break;
                case "3":
                    addHours(result.get(2), hour);
                    break;
                case "4":
                    addHours(result.get(3), hour);
                    break;
                case "5":
                    addHours(result.get(4), hour);
                    break;
                case "6":
                    addHours(result.get(5), hour);
                    break;
                case "7":
                    addHours(result.get(6), hour);
                    break;
                default:
                    break;
            }
        }

        return result;
    }

    private static void addHours(List<String> hourList, JSONArray hours) {
        // A missing hour array adds nothing, which leaves that day's cells unselected.
        if (hourList == null || hours == null) {
            return;
        }

        for (int i = 0; i < hours.length(); i++) {
            // Non-string values become their string form; for example, the number 1 becomes "1"
            // and so reads as selected.
            hourList.add(hours.optString(i, "0"));
        }
    }
}
