package androidx.appcompat.widget;

import android.media.MediaFormat;

// Outlined MediaFormat calls of the app.
public final class m1_2 {
    private m1_2() {
    }

    /** Drops the operating rate from the format, so a codec that can't run that fast is configured without it. */
    public static void c(MediaFormat format) {
        format.removeKey(MediaFormat.KEY_OPERATING_RATE);
    }
}
