/*
 * Debug helpers: logNumber puts an int after prefix, and logWithId joins four parts in order, so
 * "id=", 3, " name=", "a" give "id=3 name=a".
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class LogUtil {

    private LogUtil() {
    }

    public static void logNumber(int value, String prefix, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    public static void logWithId(String first, Object second, String third, Object fourth, String tag) {
        LogUtils.debug(tag, first + second + third + fourth);
    }
}
