package androidx.activity.result;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class c {
    private c() {
    }

    /** The three strings joined. */
    public static String a(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    /** Logs prefix + value under tag. */
    public static void b(String prefix, boolean value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
