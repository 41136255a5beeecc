package androidx.room;

import com.vivo.space.lib.utils.LogUtils;

// Outlined error log of the app.
public final class x_2 {
    private x_2() {
    }

    /** Appends the exception and logs the message as an error under tag. */
    public static void c(Exception e, StringBuilder sb, String tag) {
        sb.append(e);
        LogUtils.error(tag, sb.toString());
    }
}
