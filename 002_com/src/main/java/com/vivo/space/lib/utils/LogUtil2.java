/*
 * Forwards each logging alias to a LogUtils level with no state. The names d, debug and log go to
 * debug, info goes to info, and e, error and logMessage go to error; logError attaches a
 * Throwable.
 */
package com.vivo.space.lib.utils;

/**
 * Logging under the names these screens call; each level is LogUtils'.
 */
public final class LogUtil2 {

    private LogUtil2() {
    }

    public static void d(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.error(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtils.error(tag, msg);
    }

    /**
     * logMessage writes at error level, not debug, so its output shows among the errors.
     */
    public static void logMessage(String tag, String msg) {
        LogUtils.error(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }
}
