/*
 * Wraps android.util.Log so a message is dropped unless its level reaches a shared threshold, and
 * each tag gets a common, configurable prefix. The threshold starts at INFO, so verbose and debug
 * output stays off until setLogValue lowers it.
 */
package com.vivo.speechsdk.base.utils;

import android.util.Log;

public class LogUtil {
    private static String TAG = "_V_Speech";
    private static int sLogValue = Log.INFO;
    // property for control log print
    public static final String LOG_CTRL = "persist.sys.log.ctrl";

    public static void d(String tag, String msg) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(TAG + tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isLoggable(Log.ERROR)) {
            Log.e(TAG + tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isLoggable(Log.INFO)) {
            Log.i(TAG + tag, msg);
        }
    }

    /**
     * Log orders its levels from VERBOSE (2) to ASSERT (7). At the default INFO (4), d() passes
     * DEBUG (3) and is dropped, while w() passes WARN (5) and prints.
     */
    private static boolean isLoggable(int msgLevel) {
        return msgLevel >= sLogValue;
    }

    public static boolean isPrivateLog() {
        return sLogValue == Log.VERBOSE;
    }

    /**
     * Values outside VERBOSE..ASSERT, such as 0 or 10, reset the threshold to INFO rather than
     * being kept.
     */
    public static void setLogValue(int value) {
        if (value < Log.VERBOSE || value > Log.ASSERT) {
            value = Log.INFO;
        }
        sLogValue = value;
    }

    /**
     * setTag("x") makes the prefix "_V_Speech-x-", so e("Net", msg) logs under "_V_Speech-x-Net".
     */
    public static void setTag(String identity) {
        TAG = "_V_Speech-" + identity + "-";
    }

    public static void v(String tag, String msg) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v(TAG + tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isLoggable(Log.WARN)) {
            Log.w(TAG + tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (isLoggable(Log.ERROR)) {
            Log.e(TAG + tag, msg, tr);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (isLoggable(Log.WARN)) {
            Log.w(TAG + tag, msg, tr);
        }
    }
}
