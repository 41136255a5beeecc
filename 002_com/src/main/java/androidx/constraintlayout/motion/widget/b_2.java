package androidx.constraintlayout.motion.widget;

// Outlined helper of the app.
public final class b_2 {
    private b_2() {
    }

    /** Appends value and the next label to sb. */
    public static StringBuilder a(StringBuilder sb, int value, String nextLabel) {
        sb.append(value);
        sb.append(nextLabel);
        return sb;
    }
}
