/*
 * Logs the builder's text plus the exception message under the given tag.
 */
package app.cashier;

import com.vivo.space.lib.utils.LogUtils;

public final class ErrorLogUtil {
    public static void logError(Exception e, StringBuilder sb, String str) {
        sb.append(e.getMessage());
        LogUtils.error(str, sb.toString());
    }
}
