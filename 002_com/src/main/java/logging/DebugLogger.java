/*
 * Forwards debug and error lines; logInt puts the int after prefix, so value 5 with prefix
 * "count=" logs "count=5".
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class DebugLogger {

    private DebugLogger() {
    }

    public static void d(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }

    public static void logInt(int value, String prefix, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
