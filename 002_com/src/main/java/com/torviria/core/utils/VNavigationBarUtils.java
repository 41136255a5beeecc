/*
 * Measures the navigation bar and the taskbar from the framework's dimension resources. It tells
 * whether each is shown from secure settings or, for an activity, from the gap between the decor
 * view and its visible frame. A null context gives false or 0.
 */
package com.torviria.core.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;

/** The navigation bar and the launcher's task bar. */
public final class VNavigationBarUtils {
    private VNavigationBarUtils() {
    }

    public static int getNavigationBarHeightV2(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // An unknown resource name yields id 0, so a missing dimen gives a height of 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The system's gesture-navigation setting: a bar shows unless gestures replace it. */
    public static boolean isNavigationBarShowV2(Context context) {
        if (context == null) {
            return false;
        }
        // Setting value 0 means a bar is shown, but a zero bar height still gives false.
        return Settings.Secure.getInt(context.getContentResolver(), "navigation_gesture_on", 0) == 0
                && getNavigationBarHeightV2(context) > 0;
    }

    /** Whether the activity's content stops short of the screen's bottom by a navigation bar. */
    public static boolean isNavigationBarShow(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        // Compares the strip below the visible frame with the bar height. For example, decor 2400,
        // visible bottom 2274 and bar 126 give 126 >= 126, so true. A bar height of 0 gives false.
        return decor.getHeight() - visible.bottom >= getNavigationBarHeightV2(activity) && getNavigationBarHeightV2(activity) > 0;
    }

    public static boolean getLauncherTaskBarShow(Context context) {
        return context != null && Settings.Secure.getInt(context.getContentResolver(), "launcher_taskbar_enabled", 0) == 1;
    }

    public static int getLauncherTaskbarHeight(Context context) {
        if (!getLauncherTaskBarShow(context)) {
            return 0;
        }
        int id = context.getResources().getIdentifier("taskbar_frame_height", "dimen", "android");
        // With the taskbar on but no taskbar dimen, the navigation bar height is used instead.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : getNavigationBarHeightV2(context);
    }
}
