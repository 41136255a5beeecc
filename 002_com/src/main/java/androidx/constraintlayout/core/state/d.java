package androidx.constraintlayout.core.state;

import com.vivo.space.lib.utils.LogUtils;

// Outlined log of the app.
public final class d {
    private d() {
    }

    /** Logs prefix + value under tag. */
    public static void a(String prefix, String value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
