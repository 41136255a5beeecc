/*
 * Forwards each static call to one Logger made when the class loads, so a level or tag set through
 * setLogValue or setTag applies to every later LogUtil line. The per-id loggers from LoggerManager
 * are separate instances.
 */
package com.vivo.speechsdk.common.utils;

/** The SDK-wide log: static calls on one shared Logger. */
public final class LogUtil {
    private static final Logger LOGGER = new Logger();

    private LogUtil() {
    }

    public static void v(String tag, String msg) {
        LOGGER.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        LOGGER.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        LOGGER.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable throwable) {
        LOGGER.i(tag, msg, throwable);
    }

    public static void w(String tag, String msg) {
        LOGGER.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        LOGGER.w(tag, msg, throwable);
    }

    public static void e(String tag, String msg) {
        LOGGER.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        LOGGER.e(tag, msg, throwable);
    }

    public static boolean isPrivateLog() {
        return LOGGER.isPrivateLog();
    }

    public static void printPrivate(String tag, String... logs) {
        // The varargs array is handed on as it is, one array holding all the private lines.
        LOGGER.printPrivate(tag, logs);
    }

    public static void setLogValue(int value) {
        LOGGER.setLogValue(value);
    }

    public static void setTag(String tag) {
        LOGGER.setTag(tag);
    }
}
