/*
 * Static helpers that build a log message by starting from prefix and appending the other
 * arguments in order, then pass it to LogUtils with the given tag. logWithPrefix, logError and
 * logThrowable log at error level; logDebug and logConcatenated log at debug level.
 */
package app.logging;

public final class LogHelper {
    public static void logWithPrefix(int value, String prefix, String tag) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        com.vivo.space.lib.utils.LogUtils.error(tag, builder.toString());
    }

    public static void logConcatenated(String prefix, String value1, String separator, String suffix, String tag) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value1);
        builder.append(separator);
        builder.append(suffix);
        com.vivo.space.lib.utils.LogUtils.debug(tag, builder.toString());
    }

    public static void logDebug(String prefix, String value, String tag) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        com.vivo.space.lib.utils.LogUtils.debug(tag, builder.toString());
    }

    public static void logError(String prefix, String value, String tag) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        com.vivo.space.lib.utils.LogUtils.error(tag, builder.toString());
    }

    public static void logThrowable(String prefix, String tag, Throwable throwable) {
        StringBuilder builder = new StringBuilder(prefix);
        // append(Object) uses the throwable's toString, so only its class and message are logged,
        // not the stack trace; a null throwable appends "null".
        builder.append(throwable);
        com.vivo.space.lib.utils.LogUtils.error(tag, builder.toString());
    }
}
