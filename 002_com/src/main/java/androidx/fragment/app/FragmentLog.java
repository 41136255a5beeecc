package androidx.fragment.app;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class FragmentLog {
    private FragmentLog() {
    }

    /** Logs prefix + value under tag. */
    public static void logBoolean(String prefix, String tag, boolean value) {
        LogUtils.debug(tag, prefix + value);
    }
}
