/*
 * Sends each call to LogUtils at the debug, info, warn or error level. Forms taking a String tag
 * pass it through unchanged, forms taking the core build the tag with tagOf, and w always uses the
 * bare tag. Several names share a level: log, d and debug log at debug, notice at info, and
 * warnTagged at warn.
 */
package app.crypto2;

import com.vivo.space.lib.utils.LogUtils;

/**
 * Logger of the security key code. The forms that take the key core log under the "SecurityKey"
 * tag followed by the core's class, so lines of different cores can be told apart.
 */
public final class Logger2 {
    private static final String TAG = "SecurityKey";

    private Logger2() {
    }

    /**
     * Example: a core whose class's simple name is Core gives "SecurityKey-Core", and a null core
     * gives just "SecurityKey".
     */
    private static String tagOf(Object sdkCore) {
        return sdkCore == null ? TAG : TAG + "-" + sdkCore.getClass().getSimpleName();
    }

    public static void log(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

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

    public static void warnTagged(String tag, String msg) {
        LogUtils.warn(tag, msg);
    }

    public static void w(String msg) {
        LogUtils.warn(TAG, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.error(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtils.error(tag, msg);
    }

    public static void debug(Object sdkCore, String msg) {
        LogUtils.debug(tagOf(sdkCore), msg);
    }

    public static void info(Object sdkCore, String msg) {
        LogUtils.info(tagOf(sdkCore), msg);
    }

    public static void notice(Object sdkCore, String msg) {
        LogUtils.info(tagOf(sdkCore), msg);
    }

    public static void warn(Object sdkCore, String msg) {
        LogUtils.warn(tagOf(sdkCore), msg);
    }

    /**
     * The only form that passes a Throwable on, so its stack trace can reach the log.
     */
    public static void logError(Object sdkCore, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tagOf(sdkCore), msg, tr);
    }
}
