package androidx.emoji2.text.flatbuffer;

// Outlined string building of the app.
public final class a_2 {
    private a_2() {
    }

    /** A builder holding s1 + b1 + s2 + b2 + s3. */
    public static StringBuilder c(String s1, boolean b1, String s2, boolean b2, String s3) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(b1);
        sb.append(s2);
        sb.append(b2);
        sb.append(s3);
        return sb;
    }
}
