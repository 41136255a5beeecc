package androidx.appcompat.widget;

// Outlined string building of the app.
public final class i2_2 {
    private i2_2() {
    }

    /** The builder's text with value and end appended. */
    public static String a(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
