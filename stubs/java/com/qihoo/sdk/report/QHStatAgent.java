package com.qihoo.sdk.report;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the vendor's stat SDK, which is not served: it writes each event, page visit and
 * account to the log instead of sending it. Members under the names the app calls them.
 */
public class QHStatAgent {
    private static final String TAG = "QHStatAgent";

    /** An event. */
    public static void a(Context context, String key) {
        Log.d(TAG, "event " + key);
    }

    /** An event with parameters. */
    public static void a(Context context, String key, Map<String, String> params) {
        Log.d(TAG, "event " + key + " " + params);
    }

    /** A screen is left. */
    public static void b(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    /** A page is left. */
    public static void b(Context context, String page) {
        Log.d(TAG, "page end " + page);
    }

    /** A screen is shown. */
    public static void c(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    /** A page is shown. */
    public static void c(Context context, String page) {
        Log.d(TAG, "page start " + page);
    }

    /** The signed-in account. */
    public static void d(Context context, String account) {
        Log.d(TAG, "account " + account);
    }
}
