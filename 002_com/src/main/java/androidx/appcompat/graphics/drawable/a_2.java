package androidx.appcompat.graphics.drawable;

import java.util.HashMap;

import com.vivo.space.lib.utils.LogUtils;

// Outlined arithmetic, string-building, map and log helpers of the app.
public final class a_2 {
    private a_2() {
    }

    /** (a - b) * c + d: a linear step from d by c of the way (a - b). */
    public static float a(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    /** Appends value and logs the message under tag. */
    public static void b(StringBuilder sb, int value, String tag) {
        sb.append(value);
        LogUtils.debug(tag, sb.toString());
    }

    /** s1 + value + s2, to be continued by the caller. */
    public static StringBuilder b(long value, String s1, String s2) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(value);
        sb.append(s2);
        return sb;
    }

    /** A map of two entries. */
    public static HashMap<String, String> c(String k1, String v1, String k2, String v2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    /** Appends value and logs the message under tag. */
    public static void c(StringBuilder sb, String value, String tag) {
        sb.append(value);
        LogUtils.debug(tag, sb.toString());
    }

    /** Appends tag, s1, value and s2 to sb. */
    public static void c(int value, String tag, String s1, String s2, StringBuilder sb) {
        sb.append(tag);
        sb.append(s1);
        sb.append(value);
        sb.append(s2);
    }

    /** Logs prefix + value under tag. */
    public static void e(String prefix, String tag, boolean value) {
        LogUtils.debug(tag, prefix + value);
    }
}
