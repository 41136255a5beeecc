package com.vivo.vcodecommon.logcat;

import android.util.Log;

/** Stand-in for the maker's tracking log (com.vivo.vcodecommon.logcat.LogUtil): android.util.Log. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        if (!Log.isLoggable(tag, Log.DEBUG)) {
            return;
        }
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (!Log.isLoggable(tag, Log.DEBUG)) {
            return;
        }
        Log.d(tag, String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
