/*
 * One debug call that joins prefix and value; tag comes last, after the message parts.
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class LogConcatUtils {

    private LogConcatUtils() {
    }

    public static void debug(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
