package androidx.collection;

import java.util.List;

// Outlined string building of the app.
public final class g_2 {
    private g_2() {
    }

    /** prefix + value + suffix. */
    public static String b(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** The builder's text with the list and end appended. */
    public static String c(StringBuilder sb, List<?> list, char end) {
        sb.append(list);
        sb.append(end);
        return sb.toString();
    }
}
