package androidx.constraintlayout.core.state;

import com.vivo.space.lib.utils.LogUtils;

// Outlined error log of the app.
public final class g_2 {
    private g_2() {
    }

    /** Logs prefix + exception as an error under tag. */
    public static void a(String prefix, Exception e, String tag) {
        LogUtils.error(tag, prefix + e);
    }
}
