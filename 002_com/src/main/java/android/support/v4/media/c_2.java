package android.support.v4.media;

import com.vivo.space.lib.utils.LogUtils;

// Outlined string and log helpers of the app.
public final class c_2 {
    private c_2() {
    }

    /** prefix + value. */
    public static String a(String prefix, int value) {
        return prefix + value;
    }

    /** The builder's text with value and suffix appended. */
    public static String a(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** Appends value and logs the message under tag. */
    public static void c(StringBuilder sb, int value, String tag) {
        sb.append(value);
        LogUtils.debug(tag, sb.toString());
    }
}
