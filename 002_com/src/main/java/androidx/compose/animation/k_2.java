package androidx.compose.animation;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class k_2 {
    private k_2() {
    }

    /** Logs prefix + value under tag. */
    public static void c(String prefix, Object value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
