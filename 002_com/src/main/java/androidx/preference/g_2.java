package androidx.preference;

// Outlined string building of the app.
public final class g_2 {
    private g_2() {
    }

    /** s1 + value + s2, to be continued by the caller. */
    public static StringBuilder a(String s1, String s2, Object value) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(value);
        sb.append(s2);
        return sb;
    }
}
