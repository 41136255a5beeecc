package androidx.appcompat.widget.view;

import com.vivo.space.lib.utils.LogUtils;

// Outlined log of the app.
public final class e_2 {
    private e_2() {
    }

    /** Appends value and logs the message under tag. */
    public static void a(String tag, StringBuilder sb, boolean value) {
        sb.append(value);
        LogUtils.debug(tag, sb.toString());
    }
}
