package logging;

import com.vivo.space.lib.utils.LogUtils;

/**
 * Tagged log calls; each goes to the app's log under its tag.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    /**
     * Logs msg under tag at the level named by its letter: "e", "w", "i", "v", else debug.
     */
    public static void log(String msg, String tag, String level) {
        if ("e".equals(level)) {
            LogUtils.error(tag, msg);
        } else if ("w".equals(level)) {
            LogUtils.warn(tag, msg);
        } else if ("i".equals(level)) {
            LogUtils.info(tag, msg);
        } else if ("v".equals(level)) {
            LogUtils.verbose(tag, msg);
        } else {
            LogUtils.debug(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void d(int value, String prefix, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    public static void info(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }

    /**
     * Appends the exception message to the caller's builder, then logs the whole text as an error.
     */
    public static void logError(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        LogUtils.error(tag, builder.toString());
    }
}
