/*
 * Writes a debug line with an int between prefix and suffix, or an error line joining prefix with
 * any value.
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class LogPrinter {

    private LogPrinter() {
    }

    /**
     * Logs prefix + value + suffix, e.g. "onError: 3 ".
     */
    public static void logWithValue(int value, String prefix, String suffix, String tag) {
        LogUtils.debug(tag, prefix + value + suffix);
    }

    /**
     * Error level; a null value prints as "null".
     */
    public static void error(String prefix, Object value, String tag) {
        LogUtils.error(tag, prefix + value);
    }
}
