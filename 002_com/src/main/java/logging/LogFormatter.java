/*
 * Debug helpers that join their parts in argument order; logValue and printLog give the same line
 * for the same arguments.
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class LogFormatter {

    private LogFormatter() {
    }

    /**
     * Logs prefix + first + separator + second.
     */
    public static void logPair(int first, int second, String prefix, String separator, String tag) {
        // first 2, second 5, prefix "w=" and separator " h=" give "w=2 h=5".
        LogUtils.debug(tag, prefix + first + separator + second);
    }

    public static void logValue(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    public static void printLog(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
