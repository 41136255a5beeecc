package androidx.viewpager.widget;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class a_2 {
    private a_2() {
    }

    /** Logs prefix + value under tag. */
    public static void d(String prefix, String tag, boolean value) {
        LogUtils.debug(tag, prefix + value);
    }
}
