package androidx.constraintlayout.core.dsl;

// Outlined string-building helper of the app.
public final class b_2 {
    private b_2() {
    }

    /** Appends the four parts to builder, in the order given. */
    public static void a(StringBuilder builder, Object p1, Object p2, Object p3, Object p4) {
        builder.append(p1);
        builder.append(p2);
        builder.append(p3);
        builder.append(p4);
    }
}
