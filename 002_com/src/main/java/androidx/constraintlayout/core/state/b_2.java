package androidx.constraintlayout.core.state;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class b_2 {
    private b_2() {
    }

    /** Appends value and logs the message under tag. */
    public static void a(StringBuilder sb, int value, String tag) {
        sb.append(value);
        LogUtils.debug(tag, sb.toString());
    }
}
