/*
 * Writes prefix joined to value under tag; Java string concatenation turns the value into text, so
 * a null value prints as "null".
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class ConcatLog {

    private ConcatLog() {
    }

    public static void debug(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    public static void info(String prefix, Object value, String tag) {
        LogUtils.info(tag, prefix + value);
    }

    public static void log(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
