package androidx.savedstate;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class a_2 {
    private a_2() {
    }

    /** Logs prefix + value under tag. */
    public static void b(int value, String prefix, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
