package androidx.core.app;

import android.text.TextPaint;

// Outlined helper of the app.
public final class w_2 {
    private w_2() {
    }

    /** Draws the paint's text bold. */
    public static void b(TextPaint paint) {
        paint.setFakeBoldText(true);
    }
}
