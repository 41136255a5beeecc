package android.support.v4.media;

// Outlined string building of the app.
public final class e_2 {
    private e_2() {
    }

    /** s1 + s2, to be continued by the caller. */
    public static StringBuilder a(String s1, String s2) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(s2);
        return sb;
    }

    /** s1 + s2, to be continued by the caller. */
    public static StringBuilder b(String s1, String s2) {
        return a(s1, s2);
    }

    /** s1 + s2, to be continued by the caller. */
    public static StringBuilder c(String s1, String s2) {
        return a(s1, s2);
    }
}
