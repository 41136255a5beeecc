/*
 * Every line carries the prefix from BaseLib, but the level check uses the bare tag; info, warning
 * and error lines are written without any level check.
 */
package com.vivo.ic;

import android.util.Log;

/**
 * The base library's log: android.util.Log with the library's tag prefix, which BaseLib.init
 * sets. Verbose and debug lines are written only when the tag is loggable at that level or
 * BaseLib.fullLog has been called.
 */
public final class VLog {
    private VLog() {
    }

    /**
     * The prefix is empty until BaseLib.init sets one, so tag "Net" is written as "Net" before
     * init and as "AppNet" after init with prefix "App".
     */
    private static String tag(String tag) {
        return BaseLib.getTagPrefix() + tag;
    }

    /**
     * The check uses the unprefixed tag, so turning a level on through the system log settings
     * must name the bare tag, not the prefixed one.
     */
    private static boolean debugOn(String tag, int level) {
        return BaseLib.isFullLog() || Log.isLoggable(tag, level);
    }

    /**
     * Unlike v and d, this ignores BaseLib.fullLog.
     */
    public static boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static void v(String tag, String msg) {
        if (debugOn(tag, Log.VERBOSE)) {
            Log.v(tag(tag), String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (debugOn(tag, Log.DEBUG)) {
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (debugOn(tag, Log.DEBUG)) {
            Log.d(tag(tag), String.valueOf(msg), tr);
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag(tag), String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag(tag), String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag(tag), String.valueOf(msg), tr);
    }
}
