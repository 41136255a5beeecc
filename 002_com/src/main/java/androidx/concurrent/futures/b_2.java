package androidx.concurrent.futures;

import java.util.List;

import com.vivo.space.lib.utils.LogUtils;

// Outlined string-building and log helpers of the app.
public final class b_2 {
    private b_2() {
    }

    /** The three strings joined. */
    public static String a(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    /** s1 + value + s2, to be continued by the caller. */
    public static StringBuilder b(Object value, String s1, String s2) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(value);
        sb.append(s2);
        return sb;
    }

    /** Appends the list's size and logs the message under tag. */
    public static void c(List<?> list, StringBuilder sb, String tag) {
        sb.append(list == null ? 0 : list.size());
        LogUtils.debug(tag, sb.toString());
    }
}
