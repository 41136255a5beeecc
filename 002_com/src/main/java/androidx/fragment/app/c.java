package androidx.fragment.app;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class c {
    private c() {
    }

    /** Appends the exception and logs the message as an error under tag. */
    public static void c(Exception e, StringBuilder sb, String tag) {
        sb.append(e);
        LogUtils.error(tag, sb.toString());
    }
}
