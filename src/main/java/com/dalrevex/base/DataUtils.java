/*
 * Formats dates counted back from today with SimpleDateFormat in the China locale, and counts the
 * calendar days between two dates. formatToday and getDateLabels both go through formatDaysAgo,
 * which moves the current local time back by a number of days. daysBetween first moves both dates
 * to local midnight and then divides by the length of a day.
 */
package com.dalrevex.base;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DataUtils {
    public static String formatToday(String pattern) {
        return formatDaysAgo(pattern, 0);
    }

    public static String formatDaysAgo(String pattern, int days) {
        Calendar calendar = Calendar.getInstance();
        // Subtracting through the calendar lets it roll over months and years, so 3 days before
        // March 1 lands in late February; a negative days value moves forward instead.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * The seven days before today, the oldest first, in the pattern given.
     */
    public static ArrayList<String> getDateLabels(String pattern) {
        ArrayList<String> labels = new ArrayList<>();
        for (int days = 7; days >= 1; days--) {
            labels.add(formatDaysAgo(pattern, days));
        }
        return labels;
    }

    /**
     * Whole calendar days from the first date to the second.
     */
    public static long daysBetween(Date from, Date to) {
        // Rounding, rather than cutting off the fraction, absorbs days of 23 or 25 hours around
        // daylight-saving changes: 23h / 24h is 0.958, which rounds to 1.
        return Math.round((startOfDay(to) - startOfDay(from)) / (double) TimeUnit.DAYS.toMillis(1));
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
