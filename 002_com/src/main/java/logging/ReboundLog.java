/*
 * A single debug forwarder that takes tag first, then the message.
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

public final class ReboundLog {

    private ReboundLog() {
    }

    public static void d(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }
}
