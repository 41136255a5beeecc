package androidx.compose.ui.node;

// Outlined helper of the app.
public final class b_2 {
    private b_2() {
    }

    /** A builder starting with s. */
    public static StringBuilder b(String s) {
        return new StringBuilder(s);
    }
}
