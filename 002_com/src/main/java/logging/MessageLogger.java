/*
 * Logs prefix joined with value at debug level under the given tag.
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class MessageLogger {

    private MessageLogger() {
    }

    public static void logMessage(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
