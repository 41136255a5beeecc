package androidx.constraintlayout.core.motion.utils;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class DebugLog {
    private DebugLog() {
    }

    /** Logs prefix + value under tag. */
    public static void d(String prefix, String value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
