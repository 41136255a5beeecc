package androidx.appcompat.widget;

import com.vivo.space.lib.utils.LogUtils;

// Outlined log of the app.
public final class y1 {
    private y1() {
    }

    /** Appends value and logs the message under tag. */
    public static void d(StringBuilder sb, int value, String tag) {
        sb.append(value);
        LogUtils.debug(tag, sb.toString());
    }
}
