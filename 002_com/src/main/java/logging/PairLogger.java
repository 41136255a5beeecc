/*
 * Two debug helpers: the int version joins prefix, first, separator and second, and the
 * three-argument log joins prefix and value.
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class PairLogger {

    private PairLogger() {
    }

    /**
     * Logs prefix + first + separator + second.
     */
    public static void log(int first, int second, String prefix, String separator, String tag) {
        LogUtils.debug(tag, prefix + first + separator + second);
    }

    public static void log(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
