package log;

/**
 * Builds a log line from its parts, in the order given, and writes it under tag.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void e(String tag, String msg) {
        com.vivo.space.lib.utils.LogUtils.error(tag, msg);
    }

    public static void log(String prefix, Object value, String tag) {
        com.vivo.space.lib.utils.LogUtils.debug(tag, prefix + value);
    }

    /**
     * Appends value to the caller's builder, which stays changed, then logs the whole text.
     */
    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        builder.append(value);
        com.vivo.space.lib.utils.LogUtils.debug(tag, builder.toString());
    }
}
