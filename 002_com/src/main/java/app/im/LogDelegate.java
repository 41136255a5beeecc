package app.im;

import app.log.ImLog;
import im.log.ImLogger;

/**
 * Forwards IM library log lines to ImLog at debug level, with the tag unchanged.
 */
final class LogDelegate implements ImLogger {
    public LogDelegate() {
    }

    @Override
    public final void log(String str, String str2) {
        ImLog.debug(str, str2);
    }
}
