/*
 * Writes a prefixed debug line, or an error that carries a throwable; logError takes msg before
 * tag.
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class PrefixLogger {

    private PrefixLogger() {
    }

    public static void log(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    public static void logError(String msg, String tag, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }
}
