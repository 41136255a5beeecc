/*
 * Sends exceptions to the error log under tag: two methods join prefix with the exception's string
 * form, and two append it to a caller's builder.
 */
package androidx.core.graphics;

import com.vivo.space.lib.utils.LogUtils;

// Outlined error logs of the app: a message and the exception under tag.
public final class ExceptionLogger {
    private ExceptionLogger() {
    }

    public static void d(String prefix, String tag, Exception e) {
        LogUtils.error(tag, prefix + e);
    }

    public static void log(String prefix, String tag, Exception e) {
        LogUtils.error(tag, prefix + e);
    }

    /**
     * Appends to sb itself, so the caller's builder keeps the exception text afterwards.
     */
    public static void logError(Exception e, StringBuilder sb, String tag) {
        sb.append(e);
        LogUtils.error(tag, sb.toString());
    }

    public static void logException(Exception e, StringBuilder sb, String tag) {
        sb.append(e);
        LogUtils.error(tag, sb.toString());
    }
}
