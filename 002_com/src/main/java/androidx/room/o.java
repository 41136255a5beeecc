package androidx.room;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class o {
    private o() {
    }

    /** Logs prefix + value under tag. */
    public static void b(String prefix, String value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
