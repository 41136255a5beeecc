/*
 * Writes prefix and value joined as one debug line under the given tag.
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class LogJoinHelper {

    private LogJoinHelper() {
    }

    public static void logJoined(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
