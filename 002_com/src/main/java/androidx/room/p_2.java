package androidx.room;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class p_2 {
    private p_2() {
    }

    /** Logs s1 + v1 + s2 + v2 under tag. */
    public static void a(String s1, int v1, String s2, Object v2, String tag) {
        LogUtils.debug(tag, s1 + v1 + s2 + v2);
    }

    /** Logs prefix + value under tag. */
    public static void c(String prefix, int value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
