package androidx.core.content;

import com.vivo.space.lib.utils.LogUtils;

// Outlined string and log helpers of the app.
public final class a_2 {
    private a_2() {
    }

    /** s without its first start and last end characters. */
    public static String a(int start, int end, String s) {
        return s.substring(start, s.length() - end);
    }

    /** Logs s1 + v1 + s2 + v2 under tag. */
    public static void b(String s1, String v1, String s2, String v2, String tag) {
        LogUtils.debug(tag, s1 + v1 + s2 + v2);
    }
}
