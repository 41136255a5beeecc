package android.support.v4.media;

import com.vivo.space.lib.utils.LogUtils;

// Outlined string and log helpers of the app.
public final class k_2 {
    private k_2() {
    }

    /** The three strings joined. */
    public static String a(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    /** Logs prefix + value under tag. */
    public static void c(String prefix, int value, String tag) {
        LogUtils.debug(tag, prefix + value);
    }

    /** A builder starting with s. */
    public static StringBuilder d(String s) {
        return new StringBuilder(s);
    }
}
