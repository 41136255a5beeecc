package androidx.compose.ui.graphics;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class g_2 {
    private g_2() {
    }

    /** Logs s1 + v1 + s2 + v2 under tag. */
    public static void b(String s1, int v1, String s2, int v2, String tag) {
        LogUtils.debug(tag, s1 + v1 + s2 + v2);
    }
}
