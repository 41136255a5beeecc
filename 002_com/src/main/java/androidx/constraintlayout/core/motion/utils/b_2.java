package androidx.constraintlayout.core.motion.utils;

import com.vivo.space.lib.utils.LogUtils;

// Outlined log of the app.
public final class b_2 {
    private b_2() {
    }

    /** Logs prefix + value under tag. */
    public static void d(String prefix, String value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
