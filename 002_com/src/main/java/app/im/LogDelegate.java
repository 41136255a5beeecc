package app.im;

import com.vivo.space.lib.utils.LogUtils;
import im.log.ImLogger;

/**
 * Forwards IM library log lines to LogUtils at debug level, with the tag unchanged.
 */
final class LogDelegate implements ImLogger {
    public LogDelegate() {
    }

    @Override
    public final void log(String str, String str2) {
        LogUtils.debug(str, str2);
    }
}
