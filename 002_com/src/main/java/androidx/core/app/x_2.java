package androidx.core.app;

import android.text.TextPaint;

// Outlined helper of the app.
public final class x_2 {
    private x_2() {
    }

    /** Draws the paint's text regular (not bold). */
    public static void e(TextPaint paint) {
        paint.setFakeBoldText(false);
    }
}
