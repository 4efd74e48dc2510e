/*
 * Resolves process names by matching a pid against the ActivityManager's list of running app
 * processes, so callers can tell which process they run in. getProcessName passes the own pid
 * through getProcessNameByPid to findProcessName. isCurrentProcess compares that result with a
 * given name.
 */
package com.dalrevex.base.process;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import java.util.Objects;

public class ProcessUtils {
    public static int getMyPid() {
        return android.os.Process.myPid();
    }

    public static String getProcessName(Context context) {
        return getProcessNameByPid(context, getMyPid());
    }

    public static String getProcessNameByPid(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return findProcessName(am, pid);
    }

    /**
     * Linear scan that returns the name of the first entry with this pid, or null when no entry
     * matches.
     */
    public static String findProcessName(ActivityManager am, int pid) {
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    public static boolean isCurrentProcess(Context context, String processName) {
        // Objects.equals treats two nulls as equal, so a process whose name could not be found
        // matches a null processName.
        return Objects.equals(getProcessName(context), processName);
    }
}
