package android.support.v4.media;

import com.vivo.space.lib.utils.LogUtils;

// Outlined string-building and log helpers of the app.
public final class d {
    private d() {
    }

    /** Appends the exception and logs the message as an error under tag. */
    public static void b(Exception e, StringBuilder sb, String tag) {
        sb.append(e);
        LogUtils.error(tag, sb.toString());
    }

    /** The builder's text with s1 and s2 appended. */
    public static String b(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    /** Appends v1, s1, v2 and s2, to be continued by the caller. */
    public static StringBuilder e(StringBuilder sb, Object v1, String s1, Object v2, String s2) {
        sb.append(v1);
        sb.append(s1);
        sb.append(v2);
        sb.append(s2);
        return sb;
    }
}
