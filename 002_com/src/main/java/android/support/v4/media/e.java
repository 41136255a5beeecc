package android.support.v4.media;

// Outlined helper of the app.
public final class e {
    private e() {
    }

    /** s1 + s2, to be continued by the caller. */
    public static StringBuilder a(String s1, String s2) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(s2);
        return sb;
    }
}
