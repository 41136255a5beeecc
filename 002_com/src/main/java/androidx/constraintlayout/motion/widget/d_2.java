package androidx.constraintlayout.motion.widget;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class d_2 {
    private d_2() {
    }

    /** Logs prefix + value under tag. */
    public static void e(String prefix, String tag, boolean value) {
        LogUtils.debug(tag, prefix + value);
    }
}
