/*
 * Switches a platform night-mode setting on a View or Canvas by reflectively calling a
 * setNightMode(int) method on its runtime class, and reads a system setting to tell whether night
 * mode is in use. A missing method or failed call is logged at info level rather than thrown. The
 * disable methods pass 0.
 */
package com.vivo.videoeditorsdk.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import com.vivo.videoeditorsdk.api.ValueLogger;

public class NightModeUtil {
    private static final String TAG = "NightModeUtil";

    public static void disableNightMode(View target) {
        if (target == null) {
            Logger.i(TAG, "view null!");
            return;
        }
        setNightMode(target, 0);
    }

    public static boolean isNightMode(Context context) {
        // The -2 default means an absent setting counts as not in night mode; only the value 1
        // does.
        return Settings.System.getInt(context.getContentResolver(), "vivo_nightmode_used", -2) == 1;
    }

    public static void setNightMode(View target, int arg) {
        ValueLogger.logWithValue(arg, "setNightMode arg = ", TAG);
        if (target == null) {
            Logger.i(TAG, "view null!");
            return;
        }
        try {
            // getMethod finds only public methods, including inherited ones; NoSuchMethodException
            // lands in the catch below.
            target.getClass().getMethod("setNightMode", new Class[]{Integer.TYPE}).invoke(target, new Object[]{Integer.valueOf(arg)});
        } catch (Exception e) {
            Logger.i(TAG, "setNightMode e = " + e);
        }
    }

    public static void disableNightMode(Canvas target) {
        if (target == null) {
            Logger.i(TAG, "canvas null!");
            return;
        }
        setNightMode(target, 0);
    }

    public static void setNightMode(Canvas target, int arg) {
        if (target == null) {
            Logger.i(TAG, "canvas null!");
            return;
        }
        try {
            target.getClass().getMethod("setNightMode", new Class[]{Integer.TYPE}).invoke(target, new Object[]{Integer.valueOf(arg)});
        } catch (Exception e) {
            Logger.i(TAG, "setNightMode e = " + e);
        }
    }
}
