package androidx.compose.runtime;

import com.vivo.space.lib.utils.LogUtils;

// Outlined log helpers of the app.
public final class d {
    private d() {
    }

    /** Appends value and logs the message under tag. */
    public static void c(StringBuilder sb, int value, String tag) {
        sb.append(value);
        LogUtils.debug(tag, sb.toString());
    }

    /** Logs prefix + value under tag. */
    public static void d(String prefix, float value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    /** Logs s1 + v1 + s2 + v2 under tag. */
    public static void e(String s1, int v1, String s2, int v2, String tag) {
        LogUtils.debug(tag, s1 + v1 + s2 + v2);
    }
}
