/*
 * Stateless static logging helpers that all end in the shared LogUtils. Most join string and value
 * parts with + and write at debug level; logError, logException and print(Exception, ...) write at
 * error level, and error passes a throwable through. The builder variants change the caller's
 * StringBuilder before logging, so calling one twice with the same builder repeats the earlier
 * text in the second line. Tag is the last parameter in every method except error. The int-first
 * overloads take the value before prefix in the argument list, but the value comes after prefix in
 * the logged line.
 */
package logging;

import com.vivo.space.lib.utils.LogUtils;

/**
 * Builds a log line from its parts, in the order given, and writes it under tag.
 */
public final class LogHelper {

    private LogHelper() {
    }

    /**
     * Java string concatenation turns value into text, so a null prefix or value shows as "null"
     * instead of throwing.
     */
    public static void log(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    /**
     * Appends value to the caller's builder, which stays changed, then logs the whole text.
     */
    public static void log(StringBuilder builder, boolean value, String tag) {
        // value is a boolean, so the builder gains "true" or "false"; a builder holding "ready="
        // logs "ready=true".
        builder.append(value);
        LogUtils.debug(tag, builder.toString());
    }

    public static void logWithPrefix(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    /**
     * Int-first overload: value 4 with prefix "page=" logs "page=4".
     */
    public static void logWithPrefix(int value, String prefix, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    public static void logValue(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    public static void logConcat(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    public static void logData(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    public static void logBoolean(String prefix, boolean value, String tag) {
        // prefix "shown=" with false logs "shown=false".
        LogUtils.debug(tag, prefix + value);
    }

    public static void debug(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    public static void debug(int value, String prefix, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    public static void debugConcat(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    public static void debugWithPrefix(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    /**
     * Appends the exception message to the caller's builder, then logs the whole text as an error.
     */
    public static void logError(Exception e, StringBuilder builder, String tag) {
        // getMessage() can return null, and StringBuilder then appends the text "null"; the
        // builder keeps the appended message after the call.
        builder.append(e.getMessage());
        LogUtils.error(tag, builder.toString());
    }

    public static void logError(String prefix, String message, String tag) {
        // Error level with no throwable passed to LogUtils; only prefix and message are joined.
        LogUtils.error(tag, prefix + message);
    }

    public static void joinAndLog(String prefix, Object first, String separator, Object second, String tag) {
        // prefix "from=", first 1, separator " to=" and second 4 log "from=1 to=4".
        LogUtils.debug(tag, prefix + first + separator + second);
    }

    public static void logKeyValues(String firstKey, Object firstValue, String secondKey, Object secondValue, String tag) {
        // No separators are added, so each key must carry its own spacing: "id=", 9, " type=", 2
        // give "id=9 type=2".
        LogUtils.debug(tag, firstKey + firstValue + secondKey + secondValue);
    }

    /**
     * Logs prefix + first + separator + second, e.g. "pos = 3 size = 2".
     */
    public static void logPair(int first, int second, String prefix, String separator, String tag) {
        LogUtils.debug(tag, prefix + first + separator + second);
    }

    public static void logIntPair(int first, int second, String prefix, String separator, String tag) {
        // Gives the same line as logPair, logValues and logWithValues for the same arguments.
        LogUtils.debug(tag, prefix + first + separator + second);
    }

    public static void logValues(int first, int second, String prefix, String separator, String tag) {
        LogUtils.debug(tag, prefix + first + separator + second);
    }

    /**
     * Appends the exception message to the caller's builder, then logs the whole text as an error.
     */
    public static void logException(Exception e, StringBuilder builder, String tag) {
        // Same steps as logError(Exception, StringBuilder, String); the caller's builder keeps the
        // appended message.
        builder.append(e.getMessage());
        LogUtils.error(tag, builder.toString());
    }

    public static void d(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    public static void logWithValue(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    /**
     * Logs prefix + value + suffix, e.g. "height = 3 ".
     */
    public static void logWithValue(int value, String prefix, String suffix, String tag) {
        LogUtils.debug(tag, prefix + value + suffix);
    }

    public static void logIntValue(int value, String prefix, String suffix, String tag) {
        // logIntValue, logBetween and debug(int, String, String, String) give the same line as
        // logWithValue: the value sits between prefix and suffix.
        LogUtils.debug(tag, prefix + value + suffix);
    }

    public static void logBetween(int value, String prefix, String suffix, String tag) {
        LogUtils.debug(tag, prefix + value + suffix);
    }

    public static void debug(int value, String prefix, String suffix, String tag) {
        LogUtils.debug(tag, prefix + value + suffix);
    }

    public static void log(int value, String prefix, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    public static void print(int value, String prefix, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    /**
     * Appends value to the caller's builder, which stays changed, then logs the whole text.
     */
    public static void print(StringBuilder builder, Object value, String tag) {
        // append(Object) goes through String.valueOf, so a null value appends "null".
        builder.append(value);
        LogUtils.debug(tag, builder.toString());
    }

    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        // Same output as print(StringBuilder, Object, String).
        builder.append(value);
        LogUtils.debug(tag, builder.toString());
    }

    /**
     * Appends the exception message to the caller's builder, then logs the whole text as an error.
     */
    public static void print(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        LogUtils.error(tag, builder.toString());
    }

    public static void error(String msg, String tag, Throwable tr) {
        // Argument order differs from the other methods: msg, then tag, then the throwable, which
        // LogUtils receives after tag and msg.
        LogUtils.errorWithThrowable(tag, msg, tr);
    }

    public static void logWithValues(int first, int second, String prefix, String separator, String tag) {
        LogUtils.debug(tag, prefix + first + separator + second);
    }

    public static void log(String first, Object second, String third, Object fourth, String tag) {
        // first is a String, so + joins left to right as text: "a", 1, "b", 2 give "a1b2", and
        // numeric parts are never added together.
        LogUtils.debug(tag, first + second + third + fourth);
    }

    public static void debug(String first, Object second, String third, Object fourth, String tag) {
        LogUtils.debug(tag, first + second + third + fourth);
    }
}
