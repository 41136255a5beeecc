package androidx.compose.foundation.lazy.staggeredgrid;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class a_2 {
    private a_2() {
    }

    /** Appends value and logs the message under tag. */
    public static void c(StringBuilder sb, int value, String tag) {
        sb.append(value);
        LogUtils.debug(tag, sb.toString());
    }
}
