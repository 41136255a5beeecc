package androidx.core.graphics;

import android.graphics.Color;

// Outlined constant of the app: the start colour of the outer glow's gradient (which ends in white).
public final class r_2 {
    private r_2() {
    }

    public static int a() {
        // placeholder: the effect's tuned value is not in the tree
        return Color.WHITE;
    }
}
