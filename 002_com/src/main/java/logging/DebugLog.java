/*
 * Debug and info forwarders: log and debug take prefix, value and tag and join the first two,
 * while d and i take tag and message.
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    public static void d(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    public static void debug(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
