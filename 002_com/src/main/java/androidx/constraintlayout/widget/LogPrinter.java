/*
 * Three static methods share one body: each joins prefix and the int value into one debug message
 * under tag.
 */
package androidx.constraintlayout.widget;

import com.vivo.space.lib.utils.LogUtils;

// Outlined log calls of the app: prefix + value under tag.
public final class LogPrinter {
    private LogPrinter() {
    }

    /**
     * Value 3 with prefix "n=" logs "n=3".
     */
    public static void logInt(int value, String prefix, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    public static void logValue(int value, String prefix, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    public static void print(int value, String prefix, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
