package androidx.compose.material;

// Outlined helper of the app.
public final class b {
    private b() {
    }

    /** The four strings joined. */
    public static String b(String s1, String s2, String s3, String s4) {
        return s1 + s2 + s3 + s4;
    }
}
