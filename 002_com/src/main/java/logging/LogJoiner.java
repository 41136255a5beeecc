/*
 * Two interchangeable debug calls: debug and log both join prefix with value, so either gives the
 * same line.
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class LogJoiner {

    private LogJoiner() {
    }

    public static void debug(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    public static void log(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
