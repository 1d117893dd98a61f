/*
 * Keeps a static list of activities, which callers add and remove themselves, and can finish every
 * listed activity in one call. It also checks, by class name, which activity is on top of the
 * running task. The list is a plain ArrayList shared by all callers.
 */
package com.melreza.xch.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so they can be closed together.
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Iterates over a copy because finishing an activity may lead it to call removeActivity,
        // which would change the list during the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared afterwards so that entries not yet removed by their own callbacks do not linger.
        activities.clear();
    }

    /**
     * True when the top activity of the running task has the given simple or full class name.
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || className == null || className.isEmpty()) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is asked for; a missing service or an empty result gives false.
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        String name = top.getClassName();
        // Matches the full name, or a simple name that follows a dot. For example, "CallActivity"
        // matches "com.melreza.xch.sphone.CallActivity", but "allActivity" does not, because the
        // dot is required.
        return name.equals(className) || name.endsWith("." + className);
    }
}
