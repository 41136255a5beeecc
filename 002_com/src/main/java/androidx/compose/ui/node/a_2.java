package androidx.compose.ui.node;

// Outlined helper of the app.
public final class a_2 {
    private a_2() {
    }

    /** s from start to endDelta before (negative) or after its end. */
    public static String a(String s, int endDelta, int start) {
        return s.substring(start, s.length() + endDelta);
    }
}
