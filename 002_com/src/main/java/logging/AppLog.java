/*
 * Static forwarders to the shared LogUtils with no state, so call order does not matter: d logs at
 * debug level and warn at warn level.
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class AppLog {

    private AppLog() {
    }

    public static void d(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void warn(String tag, String msg) {
        LogUtils.warn(tag, msg);
    }

    /**
     * e, error and logError pass the same three arguments in the same order, so any one can
     * replace another.
     */
    public static void e(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }
}
