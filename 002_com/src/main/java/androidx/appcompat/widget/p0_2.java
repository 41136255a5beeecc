package androidx.appcompat.widget;

import android.media.MediaFormat;

// Outlined MediaFormat calls of the app.
public final class p0_2 {
    private p0_2() {
    }

    /** Drops the vendor's "v-is-vivo" marker from the format before it is handed to a muxer. */
    public static void c(MediaFormat format) {
        format.removeKey("v-is-vivo");
    }
}
