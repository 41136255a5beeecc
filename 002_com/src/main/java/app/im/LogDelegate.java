package app.im;

import com.vivo.space.lib.utils.LogUtils;
import reporting.LogReporter;

/**
 * Forwards IM library log lines to LogUtils at debug level, with the tag unchanged.
 */
final class LogDelegate implements LogReporter {
    public LogDelegate() {
    }

    @Override
    public final void report(String str, String str2) {
        LogUtils.debug(str, str2);
    }
}
