package androidx.appcompat.widget.view;

// Outlined string building of the app.
public final class d_2 {
    private d_2() {
    }

    /** s1 + v1 + s2 + v2 + s3, to be continued by the caller. */
    public static StringBuilder a(boolean v1, String s1, String s2, String s3, boolean v2) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(v1);
        sb.append(s2);
        sb.append(v2);
        sb.append(s3);
        return sb;
    }
}
