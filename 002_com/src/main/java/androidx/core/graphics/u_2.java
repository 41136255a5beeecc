package androidx.core.graphics;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class u_2 {
    private u_2() {
    }

    /** Logs prefix + value under tag. */
    public static void b(int value, String prefix, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
