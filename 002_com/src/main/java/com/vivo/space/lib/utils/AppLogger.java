/*
 * Forwards each logging alias to one LogUtils level, with no state of its own. The names debug, d,
 * log and logDebug all log at debug level, info and i at info, warn and w at warn, and error, e,
 * logError, errorWithThrowable and logException at error. Every overload that takes a Throwable
 * goes to the matching WithThrowable method of the same level. Choosing a name therefore changes
 * nothing but the level it maps to.
 */
package com.vivo.space.lib.utils;

import com.vivo.space.lib.utils.LogUtils;

/**
 * Logging under the names these screens call; each level is LogUtils'.
 */
public final class AppLogger {

    private AppLogger() {
    }

    public static void debug(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        LogUtils.debugWithThrowable(tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        LogUtils.debugWithThrowable(tag, msg, tr);
    }

    /**
     * Despite its general name, log writes at debug level, the same as d.
     */
    public static void log(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void log(String tag, String msg, Throwable tr) {
        LogUtils.debugWithThrowable(tag, msg, tr);
    }

    /**
     * logDebug is one more debug-level name that adds nothing to d.
     */
    public static void logDebug(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void logDebug(String tag, String msg, Throwable tr) {
        LogUtils.debugWithThrowable(tag, msg, tr);
    }

    /**
     * info and i write at info level; a caller that wants debug output must use d.
     */
    public static void info(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    public static void info(String tag, String msg, Throwable tr) {
        LogUtils.infoWithThrowable(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        LogUtils.infoWithThrowable(tag, msg, tr);
    }

    /**
     * warn and w both go to the warn level of LogUtils.
     */
    public static void warn(String tag, String msg) {
        LogUtils.warn(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        LogUtils.warnWithThrowable(tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        LogUtils.warn(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        LogUtils.warnWithThrowable(tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        LogUtils.error(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        LogUtils.error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }

    /**
     * logError is another error-level name, the same as e and error.
     */
    public static void logError(String tag, String msg) {
        LogUtils.error(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }

    /**
     * With no Throwable overload of its own, errorWithThrowable always needs the Throwable
     * argument.
     */
    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }

    /**
     * logException writes at error level with the Throwable attached, exactly as
     * errorWithThrowable does.
     */
    public static void logException(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }
}
