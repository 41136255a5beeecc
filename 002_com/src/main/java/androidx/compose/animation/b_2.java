package androidx.compose.animation;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class b_2 {
    private b_2() {
    }

    /** Logs prefix + value under tag. */
    public static void c(String prefix, boolean value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
