package androidx.concurrent.futures;

// Outlined helper of the app.
public final class TextConcatenator {
    private TextConcatenator() {
    }

    /** The three strings joined. */
    public static String concat(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }
}
