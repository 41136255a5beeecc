/*
 * Joins an int or four mixed parts into a debug line; the int follows prefix, so value 7 with "n="
 * gives "n=7".
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class LogFormat {

    private LogFormat() {
    }

    public static void logWithValue(int value, String prefix, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    public static void log(String first, Object second, String third, Object fourth, String tag) {
        LogUtils.debug(tag, first + second + third + fourth);
    }
}
