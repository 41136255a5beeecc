/*
 * Reads the current process's activity records from the framework's ActivityThread by reflection.
 * With them it can finish every activity, hand back the raw record map, count the records, or find
 * the first record that is neither paused nor stopped. Each public method does the whole lookup on
 * its own, so the methods share no state. Only getVisibleActivity uses the private getDetail
 * helper, which reads a record's boolean flags. Every reflection failure is caught, so callers get
 * a null map, a count of 0 or a null activity instead of an exception.
 */
package com.vivo.upgradelibrary.utils;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;

public class ActivityUtils {
    // All lookups read ActivityThread.mActivities through reflection.
    public static void closeAllActivity() {
        // A failure on any record, such as a missing activity field or a null activity, ends the
        // loop and is swallowed without logging, so activities later in the map stay open.
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object o : activities.values()) {
                Class<?> activityRecordClass = o.getClass();
                Field activityField = activityRecordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(o);
                activity.finish();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the framework's live map object itself, not a copy, or null when any reflective step
     * fails. Its values are framework record objects, so callers must also read them by
     * reflection.
     */
    public static Map getApplicationActivityMap() {
        Map activities = null;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            activities = (Map) activitiesField.get(activityThread);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activities;
    }

    /**
     * A result of 0 means either that there are no activity records or that the lookup failed; the
     * caller cannot tell the two apart.
     */
    public static int getApplicationActivityNum() {
        int activityNum = 0;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            activityNum = activities.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activityNum;
    }

    /**
     * getDeclaredField searches only cls itself, not its superclasses. A missing, non-boolean or
     * unreadable field is logged and read as false.
     */
    private static boolean getDetail(String fieldName, Class cls, Object obj) {
        boolean value = false;
        try {
            Field declaredField = cls.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            value = declaredField.getBoolean(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static Activity getVisibleActivity() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke((Object) null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            // Records are checked in the map's own iteration order, so when several are neither
            // paused nor stopped, the first one met is returned.
            Iterator it = ((Map) activitiesField.get(activityThread)).values().iterator();
            Object activityRecordObj;
            Class activityRecordClass;
            boolean paused;
            boolean stopped;
            // first activity record that is neither paused nor stopped
            do {
                if (!it.hasNext()) {
                    // Reaching the end of the map means every record is paused or stopped.
                    return null;
                }
                activityRecordObj = it.next();
                activityRecordClass = activityRecordObj.getClass();
                // Because getDetail answers false on failure, a record that lacks these fields
                // counts as visible.
                paused = getDetail("paused", activityRecordClass, activityRecordObj);
                stopped = getDetail("stopped", activityRecordClass, activityRecordObj);
            } while (paused || stopped);
            Field declaredField = activityRecordClass.getDeclaredField("activity");
            declaredField.setAccessible(true);
            return (Activity) declaredField.get(activityRecordObj);
        } catch (Exception e) {
            return null;
        }
    }
}
