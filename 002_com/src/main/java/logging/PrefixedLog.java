/*
 * Joins four parts in order with no spacing added, then logs them at debug level.
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class PrefixedLog {

    private PrefixedLog() {
    }

    public static void log(String first, Object second, String third, Object fourth, String tag) {
        LogUtils.debug(tag, first + second + third + fourth);
    }
}
