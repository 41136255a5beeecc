package com.google.android.exoplayer2.mediacodec;

// Outlined helper of the app.
public final class x_2 {
    private x_2() {
    }

    /** s1 + s2 + s3 + value + s4, to be continued by the caller. */
    public static StringBuilder a(int value, String s1, String s2, String s3, String s4) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(value);
        sb.append(s4);
        return sb;
    }
}
