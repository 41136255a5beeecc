package androidx.constraintlayout.widget;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class IntLogHelper {
    private IntLogHelper() {
    }

    /** Logs prefix + value under tag. */
    public static void log(int value, String prefix, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
