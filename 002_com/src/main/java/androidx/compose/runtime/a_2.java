package androidx.compose.runtime;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class a_2 {
    private a_2() {
    }

    /** Logs prefix + exception as an error under tag. */
    public static void d(String prefix, Exception e, String tag) {
        LogUtils.error(tag, prefix + e);
    }
}
