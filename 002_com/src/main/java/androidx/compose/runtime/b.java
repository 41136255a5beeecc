package androidx.compose.runtime;

// Outlined helper of the app.
public final class b {
    private b() {
    }

    /** The two strings joined. */
    public static String b(String s1, String s2) {
        return s1 + s2;
    }
}
