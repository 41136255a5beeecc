/*
 * Forwards debug, info, warn and error calls to the matching LogUtils level; the Throwable
 * overload exists only for error.
 */
package com.vivo.space.lib.utils;

/**
 * Logging under the names these screens call; each level is LogUtils'.
 */
public final class SpaceLog {

    private SpaceLog() {
    }

    /**
     * d and debug both write at debug level.
     */
    public static void d(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        LogUtils.warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtils.error(tag, msg);
    }

    /**
     * The Throwable goes to errorWithThrowable so that it is logged along with the message.
     */
    public static void error(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }
}
