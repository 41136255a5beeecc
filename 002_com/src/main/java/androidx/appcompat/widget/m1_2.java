package androidx.appcompat.widget;

import android.graphics.RenderNode;
import android.media.MediaFormat;

// Outlined MediaFormat and RenderNode calls of the app.
public final class m1_2 {
    private m1_2() {
    }

    /** Drops the operating rate from the format, so a codec that can't run that fast is configured without it. */
    public static void c(MediaFormat format) {
        format.removeKey(MediaFormat.KEY_OPERATING_RATE);
    }

    /** Places the node at the origin with the given width and height. */
    public static void b(RenderNode node, int width, int height) {
        node.setPosition(0, 0, width, height);
    }
}
