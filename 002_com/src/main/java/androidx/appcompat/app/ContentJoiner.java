package androidx.appcompat.app;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class ContentJoiner {
    private ContentJoiner() {
    }

    /** The two strings joined. */
    public static String join(String s1, String s2) {
        return s1 + s2;
    }

    /** Logs prefix + value under tag. */
    public static void log(String prefix, float value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
