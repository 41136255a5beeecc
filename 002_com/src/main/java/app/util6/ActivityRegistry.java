/*
 * Keeps a static list of activities. register ignores null and appends, so the same activity can
 * be listed twice; unregister removes a single occurrence.
 */
package app.util6;

import android.app.Activity;

import java.util.ArrayList;

public final class ActivityRegistry {
    private static ArrayList activities;

    static {
        activities = new ArrayList();
    }

    public static void register(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.add(activity);
    }

    public static void unregister(Activity activity) {
        activities.remove(activity);
    }
}
