package com.vivo.space.lib.utils;

/**
 * Debug logging that joins its parts into one line; each level is LogUtils'.
 */
public final class LogHelper {

    private LogHelper() {
    }

    public static void log(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    /**
     * Logs the parts joined in order; the last argument is the tag.
     */
    public static void debug(Object... partsThenTag) {
        if (partsThenTag == null || partsThenTag.length == 0) {
            return;
        }
        StringBuilder msg = new StringBuilder();
        for (int i = 0; i < partsThenTag.length - 1; i++) {
            msg.append(partsThenTag[i]);
        }
        LogUtils.debug(String.valueOf(partsThenTag[partsThenTag.length - 1]), msg.toString());
    }

    public static void logWithPrefix(Object first, Object second, String tag) {
        debug(first, second, tag);
    }

    public static void debugWithValue(Object value, String msg, String tag) {
        debug(msg, value, tag);
    }

    public static void logFlag(String msg, String tag, boolean flag) {
        debug(msg, flag, tag);
    }
}
