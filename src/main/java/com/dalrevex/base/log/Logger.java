/*
 * Writes to the Android log unless setDisabled turned logging off. Errors go under one fixed tag
 * with a leading space, and debug messages go under the caller's tag.
 */
package com.dalrevex.base.log;

import android.util.Log;

public class Logger {
    /**
     * One static flag for all callers, so a single setDisabled(true) silences both levels
     * process-wide.
     */
    private static boolean disabled;

    public static void setDisabled(boolean disabled) {
        Logger.disabled = disabled;
    }
    /**
     * 显示error级别的信息
     * @param s 内容
     */
    public static void logError(String s){
        if (!disabled) {
            Log.e("DJLogger", " " + s);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (!disabled) {
            Log.d(tag, msg);
        }
    }
}
