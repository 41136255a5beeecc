package android.support.v4.media;

import com.vivo.space.lib.utils.LogUtils;

// Outlined string-building and log helpers of the app.
public final class a_2 {
    private a_2() {
    }

    /** s1 + value + s2, to be continued by the caller. */
    public static StringBuilder a(Object value, String s1, String s2) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(value);
        sb.append(s2);
        return sb;
    }

    /** Appends value and logs the message under tag. */
    public static void b(StringBuilder sb, Object value, String tag) {
        sb.append(value);
        LogUtils.debug(tag, sb.toString());
    }

    /** s1 + value + s2, to be continued by the caller. */
    public static StringBuilder c(String s1, Object value, String s2) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(value);
        sb.append(s2);
        return sb;
    }

    /** Logs prefix + value under tag. */
    public static void d(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    /** Logs s1 + v1 + s2 + v2 under tag. */
    public static void e(String s1, Object v1, String s2, Object v2, String tag) {
        LogUtils.debug(tag, s1 + v1 + s2 + v2);
    }
}
