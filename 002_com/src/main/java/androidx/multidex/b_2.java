/*
 * Static helpers that append values to a caller's StringBuilder, which changes in place, and send
 * the text to the debug or error log.
 */
package androidx.multidex;

import com.torviria.core.utils.VLogUtils;
import com.vivo.space.lib.utils.LogUtils;

/**
 * 共用的日志拼接与打印辅助方法
 */
public final class b_2 {
    public static void a(int value, String prefix, String separator, String tag, boolean flag) {
        LogUtils.debug(tag, prefix + value + separator + flag);
    }

    public static void b(Exception exc, StringBuilder sb, String tag) {
        // Only the exception message is appended, so a null message shows as the text "null".
        sb.append(exc.getMessage());
        VLogUtils.e(tag, sb.toString());
    }

    public static void c(StringBuilder sb, int first, String separator, int second, String tag) {
        sb.append(first).append(separator).append(second);
        LogUtils.debug(tag, sb.toString());
    }

    public static void d(StringBuilder sb, String prefix, long value, String suffix) {
        sb.append(prefix).append(value).append(suffix);
    }
}
