package logger;

/**
 * Tagged log calls; each goes to the app's log under its tag.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        com.vivo.space.lib.utils.LogUtils.debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        com.vivo.space.lib.utils.LogUtils.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        com.vivo.space.lib.utils.LogUtils.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        com.vivo.space.lib.utils.LogUtils.error(tag, msg);
    }

    /**
     * A failure the caller cannot recover from; logged as an error.
     */
    public static void f(String tag, String msg) {
        com.vivo.space.lib.utils.LogUtils.error(tag, msg);
    }

    public static void exception(String tag, String msg, Throwable tr) {
        com.vivo.space.lib.utils.LogUtils.errorWithThrowable(tag, msg, tr);
    }

    public static void logConcat(String prefix, Object value, String tag) {
        com.vivo.space.lib.utils.LogUtils.debug(tag, prefix + value);
    }
}
