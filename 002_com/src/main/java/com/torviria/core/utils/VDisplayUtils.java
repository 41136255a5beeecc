/*
 * Answers layout-direction and orientation questions from a context's configuration. When the
 * context is null, it falls back to the default locale or to portrait. The split-screen docked
 * side is read from the window manager service by reflection, and any failure there yields -1.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/** Layout direction, orientation and split-screen side. */
public final class VDisplayUtils {
    private VDisplayUtils() {
    }

    public static boolean isRtl() {
        // Uses the default locale's direction, which can differ from a context whose configuration
        // sets another locale.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRtl(Context context) {
        if (context == null) {
            return isRtl();
        }
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isScreenOrientationPortrait(Context context) {
        // A null context counts as portrait, and so does every orientation other than landscape,
        // undefined included.
        return context == null || context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The side of the screen the split-screen window docks at (the system's "docked side" value),
     * or -1 when the window isn't docked.
     */
    public static int getCurrentDockedSide(Context context) {
        try {
            // Reaches the hidden WindowManagerGlobal through reflection; a missing class or
            // method, or any other throw, ends in the catch and yields -1.
            Object windowManagerService = Class.forName("android.view.WindowManagerGlobal")
                    .getMethod("getWindowManagerService").invoke(null);
            Object side = VReflectionUtils.invokeMethod(windowManagerService, "getDockedStackSide", new Class[0], new Object[0]);
            // A null or non-Integer result, which is what invokeMethod returns when it finds no
            // method, maps to -1.
            return side instanceof Integer ? (Integer) side : -1;
        } catch (Throwable e) {
            VLogUtils.d("VDisplayUtils", "getCurrentDockedSide error: " + e);
            return -1;
        }
    }
}
