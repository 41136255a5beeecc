package androidx.fragment.app;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class y_2 {
    private y_2() {
    }

    /** Appends value and logs the message under tag. */
    public static void c(StringBuilder sb, String value, String tag) {
        sb.append(value);
        LogUtils.debug(tag, sb.toString());
    }
}
