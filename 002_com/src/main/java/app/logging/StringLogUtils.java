/*
 * Appends value to the caller's builder, changing it, then logs the builder's whole contents at
 * debug level.
 */
package app.logging;

import com.vivo.space.lib.utils.LogUtils;

public final class StringLogUtils {
    public static void appendAndLog(StringBuilder builder, long value, String tag) {
        builder.append(value);
        LogUtils.debug(tag, builder.toString());
    }
}
