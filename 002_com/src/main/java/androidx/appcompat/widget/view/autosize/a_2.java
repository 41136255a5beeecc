package androidx.appcompat.widget.view.autosize;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class a_2 {
    private a_2() {
    }

    /** Appends value, s1, buffer and s2 to sb. */
    public static StringBuilder a(StringBuilder sb, int value, String s1, StringBuffer buffer, String s2) {
        sb.append(value);
        sb.append(s1);
        sb.append(buffer);
        sb.append(s2);
        return sb;
    }

    /** Logs prefix + value under tag. */
    public static void b(int value, String prefix, String tag) {
        LogUtils.debug(tag, prefix + value);
    }
}
