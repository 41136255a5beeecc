/*
 * Logs prefix followed by value at debug level under the given tag.
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class LogConcatUtil {

    private LogConcatUtil() {
    }

    public static void logWithPrefix(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
