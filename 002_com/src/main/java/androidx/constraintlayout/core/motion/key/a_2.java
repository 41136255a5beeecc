package androidx.constraintlayout.core.motion.key;

// Outlined arithmetic of the app.
public final class a_2 {
    private a_2() {
    }

    /** (c - a * b) / d: what is left of c after a items of size b, in parts of d. */
    public static float a(float a, float b, float c, float d) {
        return (c - a * b) / d;
    }
}
