package androidx.constraintlayout.widget;

import com.vivo.space.lib.utils.LogUtils;

// Outlined log and string-building helpers of the app.
public final class b_2 {
    private b_2() {
    }

    /** s1 + s2 + s3 + value + s4, to be continued by the caller. */
    public static StringBuilder a(Object value, String s1, String s2, String s3, String s4) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(value);
        sb.append(s4);
        return sb;
    }

    /** Logs prefix + value under tag. */
    public static void b(Object value, String prefix, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
