package androidx.core.graphics;

import android.graphics.Color;

// Outlined constant of the app: the colour of the outer glow's strokes (their alpha is set apart).
public final class s_2 {
    private s_2() {
    }

    public static int b() {
        // placeholder: the effect's tuned value is not in the tree
        return Color.WHITE;
    }
}
