package com.vivo.space.lib.utils;

/**
 * Logging under the names these screens call; each level is LogUtils'.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void v(String tag, String msg) {
        LogUtils.verbose(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.error(tag, msg);
    }

    /**
     * Logs name, value pairs; the last argument is the tag.
     */
    public static void logWithId(Object... partsThenTag) {
        LogHelper.debug(partsThenTag);
    }
}
