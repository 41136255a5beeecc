package logconfig;

import android.util.Log;

/**
 * Which tags may write their sensitive log lines: a tag is enabled when the system log
 * properties make it loggable at debug level (setprop log.tag.TAG DEBUG).
 */
public final class LogConfig {
    private static final LogConfig INSTANCE = new LogConfig();

    private LogConfig() {
    }

    public static LogConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String tag) {
        try {
            return Log.isLoggable(tag, Log.DEBUG);
        } catch (IllegalArgumentException e) {
            // tags longer than the platform allows are never enabled
            return false;
        }
    }
}
