package android.support.v4.media.session;

// Outlined helper of the app.
public final class b_2 {
    private b_2() {
    }

    /** The builder's text with value and suffix appended. */
    public static String b(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
