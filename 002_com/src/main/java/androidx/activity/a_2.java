package androidx.activity;

// Outlined toString ending of the app.
public final class a_2 {
    private a_2() {
    }

    /** Appends the last value and the closing character, and returns the whole text. */
    public static String a(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
