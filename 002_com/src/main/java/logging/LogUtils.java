/*
 * Shares its simple name with the library class it calls, so each call spells out that class's
 * full package name; Java does not allow importing a type whose simple name matches the class
 * declared in the same file.
 */
package logging;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        com.vivo.space.lib.utils.LogUtils.debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        com.vivo.space.lib.utils.LogUtils.info(tag, msg);
    }

    public static void w(String tag, String msg) {
        com.vivo.space.lib.utils.LogUtils.warn(tag, msg);
    }

    /**
     * Unlike d, i and w, tag comes last here and the message is prefix joined with value, so
     * "code=" with 404 logs "code=404" at error level.
     */
    public static void e(String prefix, Object value, String tag) {
        com.vivo.space.lib.utils.LogUtils.error(tag, prefix + value);
    }

    public static void logError(String prefix, Object value, String tag) {
        com.vivo.space.lib.utils.LogUtils.error(tag, prefix + value);
    }

    /**
     * The four parts join with no spacing added.
     */
    public static void logConcat(String first, Object second, String third, Object fourth, String tag) {
        com.vivo.space.lib.utils.LogUtils.debug(tag, first + second + third + fourth);
    }

    public static void debugJoined(String prefix, Object value, String tag) {
        com.vivo.space.lib.utils.LogUtils.debug(tag, prefix + value);
    }

    /**
     * Keeps the library's own argument order: tag, message, throwable.
     */
    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        com.vivo.space.lib.utils.LogUtils.errorWithThrowable(tag, msg, tr);
    }
}
