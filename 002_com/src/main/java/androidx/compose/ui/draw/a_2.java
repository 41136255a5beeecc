package androidx.compose.ui.draw;

import com.vivo.space.lib.utils.LogUtils;

// Outlined log of the app.
public final class a_2 {
    private a_2() {
    }

    /** Logs prefix + value under tag. */
    public static void d(String prefix, int value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
