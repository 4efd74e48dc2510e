/*
 * Keeps a process-wide static record of live activities and of the Application, so code without a
 * Context can still reach the top activity. Callers push an activity when it is created and pop it
 * when it goes away. getTopActivity reads the last pushed activity. When the stack is empty it
 * falls back to findCurrentActivity, which reads the framework's own activity records by
 * reflection. finishAll and clearAll act on every tracked activity at once.
 */
package com.dalrevex.base.activity;

import android.app.Activity;
import android.app.Application;

import com.dalrevex.base.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Stack;

public class ActivityStack {
    /**
     * Stack extends Vector, so each single call is synchronized, and the last element is the
     * newest pushed activity. It holds strong references, so each pushed activity stays reachable
     * until it is popped or cleared.
     */
    private static final Stack<Activity> activityStack = new Stack<>();

    private static Application application;

    public static void setApplication(Application application) {
        ActivityStack.application = application;
    }

    public static Application getApplication() {
        return application;
    }

    public static void pushActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Logger.logError(activity.getLocalClassName() + " onActivityCreated");
        activityStack.push(activity);

    }

    public static void popActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // remove drops only the first matching entry, so an activity pushed twice stays listed
        // once. A miss, for example after clearAll, is only logged.
        if (!activityStack.remove(activity)) {
            Logger.logError(activity.getClass().getName() + " is not in activityStack");
        }
    }

    public static Activity getTopActivity() {
        try {
            // lastElement throws NoSuchElementException on an empty stack, and that is what routes
            // control to the reflection fallback.
            return activityStack.lastElement();
        }catch (Exception e) {
            return findCurrentActivity();
        }
    }

    /**
     * Returns the first record in ActivityThread's mActivities map whose paused flag is false. It
     * returns null when no record is unpaused or a checked reflection exception occurs, while
     * unchecked ones, such as a failed cast, reach the caller. With several unpaused records, the
     * map's iteration order decides which one is returned.
     */
    public static Activity findCurrentActivity() {
        Activity currentActivity = null;
        Class activityThreadClass;
        try {
            activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getMethod("currentActivityThread");
            Object activityThread = method.invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    currentActivity = (Activity) activityField.get(activityRecord);
                    break;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return currentActivity;
    }

    public static void finishAll() {
        // finish only asks each activity to close and removes nothing, so entries stay until they
        // are popped.
        for (Activity activity : activityStack) {
            activity.finish();
        }
    }

    public static void clearAll() {
        finishAll();
        // Because the stack is cleared after finishing, later popActivity calls from those
        // activities find nothing and log the miss.
        activityStack.clear();
    }
}
