/*
 * Two int-pair debug helpers with the same arguments and the same output, so log and logValues can
 * replace each other.
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class ValueLogger {

    private ValueLogger() {
    }

    /**
     * Logs prefix + first + separator + second.
     */
    public static void log(int first, int second, String prefix, String separator, String tag) {
        LogUtils.debug(tag, prefix + first + separator + second);
    }

    /**
     * prefix "row=", first 1, separator " col=" and second 6 give "row=1 col=6".
     */
    public static void logValues(int first, int second, String prefix, String separator, String tag) {
        LogUtils.debug(tag, prefix + first + separator + second);
    }
}
