package androidx.appcompat.app;

import com.vivo.space.lib.utils.LogUtils;

// Outlined string and log helpers of the app.
public final class d_2 {
    private d_2() {
    }

    /** The two strings joined. */
    public static String b(String s1, String s2) {
        return s1 + s2;
    }

    /** The builder's text with value and suffix appended. */
    public static String c(String suffix, StringBuilder sb, Object value) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** Logs prefix + value under tag. */
    public static void d(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
