/*
 * Level-filtered logging facade over VLog. Each method forwards only when sLogLevel is at or above
 * its level constant, and vTag combines the tag with a fixed prefix. sLogLevel starts at 0, below
 * every level, so nothing is logged until setDebugMode(true) raises it to 6 and enables all five
 * levels.
 */
package com.vivo.tipshelper.util.common;

import util.AliasUtils;

import vivo.util.VLog;

public final class SLog {
    private static final int VERBOSE = 1;
    private static final int DEBUG = 2;
    private static final int INFO = 3;
    private static final int WARN = 4;
    private static final int ERROR = 5;
    private static final String TAG_PREFIX = "tips_helper";

    private SLog() {
    }

    /**
     * The only writer is setDebugMode, and the static value applies to every caller in the
     * process.
     */
    private static int sLogLevel = 0;

    /**
     * 调试模式全量打印
     */
    public static void setDebugMode(boolean needLog) {
        // Passing false resets the level to 0, which silences all output again; no intermediate
        // level is set here.
        sLogLevel = needLog ? 6 : 0;
    }

    /**
     * Log.Level.VERBOSE
     */
    public static void v(String tag, String msg) {
        if (sLogLevel >= VERBOSE) {
            VLog.v(vTag(tag), msg);
        }
    }

    /**
     * Log.Level.DEBUG
     */
    public static void d(String tag, String msg) {
        if (sLogLevel >= DEBUG) {
            VLog.d(vTag(tag), msg);
        }
    }

    /**
     * Log.Level.INFO
     */
    public static void i(String tag, String msg) {
        if (sLogLevel >= INFO) {
            VLog.i(vTag(tag), msg);
        }
    }

    /**
     * Log.Level.WARN
     */
    public static void w(String tag, String msg) {
        if (sLogLevel >= WARN) {
            VLog.w(vTag(tag), msg);
        }
    }

    /**
     * Log.Level.ERROR
     */
    public static void e(String tag, String msg) {
        if (sLogLevel >= ERROR) {
            VLog.e(vTag(tag), msg);
        }
    }

    private static String vTag(String tag) {
        // Every forwarded tag passes through here, so all output carries the same prefix.
        return AliasUtils.concat(TAG_PREFIX, tag);
    }


    /**
     * Log.Level.VERBOSE
     */
    public static void v(String tag, String msg, Throwable tr) {
        if (sLogLevel >= VERBOSE) {
            VLog.v(vTag(tag), msg, tr);
        }
    }

    /**
     * Log.Level.DEBUG
     */
    public static void d(String tag, String msg, Throwable tr) {
        if (sLogLevel >= DEBUG) {
            VLog.d(vTag(tag), msg, tr);
        }
    }

    /**
     * Log.Level.INFO
     */
    public static void i(String tag, String msg, Throwable tr) {
        if (sLogLevel >= INFO) {
            VLog.i(vTag(tag), msg, tr);
        }
    }

    /**
     * Log.Level.WARN
     */
    public static void w(String tag, String msg, Throwable tr) {
        if (sLogLevel >= WARN) {
            VLog.w(vTag(tag), msg, tr);
        }
    }

    /**
     * Log.Level.ERROR
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (sLogLevel >= ERROR) {
            VLog.e(vTag(tag), msg, tr);
        }
    }

    /**
     * Log.Level.ERROR
     */
    public static void e(String tag, Throwable tr) {
        if (sLogLevel >= ERROR) {
            // The throwable's message is used as the log text, so tr must be non-null whenever
            // ERROR logging is enabled.
            VLog.e(vTag(tag), tr.getMessage(), tr);
        }
    }

    /**
     * Log.Level.WARN
     */
    public static void w(String tag, Throwable tr) {
        if (sLogLevel >= WARN) {
            // Unlike the other variants, this one passes no message, only the throwable.
            VLog.w(vTag(tag), tr);
        }
    }

}
