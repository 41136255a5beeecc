package android.support.v4.media;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class c {
    private c() {
    }

    /** Appends the exception and logs the message as an error under tag. */
    public static void d(Exception e, StringBuilder sb, String tag) {
        sb.append(e);
        LogUtils.error(tag, sb.toString());
    }

    /** Appends value and logs the message under tag. */
    public static void d(StringBuilder sb, boolean value, String tag) {
        sb.append(value);
        LogUtils.debug(tag, sb.toString());
    }
}
