/*
 * Static forwarders to the shared LogUtils, tag first and message second; log and debug both write
 * at debug level, so they are interchangeable.
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class AppLogger {

    private AppLogger() {
    }

    public static void log(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtils.error(tag, msg);
    }

    /**
     * exception and logError pass the same arguments in the same order.
     */
    public static void exception(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }
}
