package android.security.keymaster;

// Outlined string-builder starts of the app (not part of the platform's keymaster package).
public final class a_2 {
    private a_2() {
    }

    /** A builder starting with s, to be continued by the caller. */
    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }

    /** A builder starting with s, to be continued by the caller. */
    public static StringBuilder b(String s) {
        return new StringBuilder(s);
    }
}
