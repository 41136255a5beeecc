package androidx.core.graphics;

import com.vivo.space.lib.utils.LogUtils;

// Outlined error log of the app.
public final class a0_2 {
    private a0_2() {
    }

    /** Logs prefix + exception as an error under tag. */
    public static void d(String prefix, String tag, Exception e) {
        LogUtils.error(tag, prefix + e);
    }
}
