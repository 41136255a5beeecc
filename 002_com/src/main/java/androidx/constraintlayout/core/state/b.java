package androidx.constraintlayout.core.state;

import com.vivo.space.lib.utils.LogUtils;

// Outlined log helpers of the app.
public final class b {
    private b() {
    }

    /** Appends the exception and logs the message as an error under tag. */
    public static void a(Exception e, StringBuilder sb, String tag) {
        sb.append(e);
        LogUtils.error(tag, sb.toString());
    }

    /** Appends value and logs the message under tag. */
    public static void a(StringBuilder sb, String value, String tag) {
        sb.append(value);
        LogUtils.debug(tag, sb.toString());
    }
}
