package com.torviria.core.utils;

import android.util.Log;

/**
 * Log calls of the widget library. Debug and info lines are written only while sIsDebugOn is set
 * (the system log switch "persist.sys.log.ctrl" is "yes"); warnings and errors always are.
 */
public final class VLogUtils {
    private static final String TAG = "TorviRia";

    public static boolean sIsDebugOn = "yes".equals(VSystemPropertiesUtils.get("persist.sys.log.ctrl", "no"));

    private VLogUtils() {
    }

    public static void v(String tag, String msg) {
        if (sIsDebugOn) {
            Log.v(tag, msg);
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sIsDebugOn) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (sIsDebugOn) {
            Log.d(tag, msg, tr);
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sIsDebugOn) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
