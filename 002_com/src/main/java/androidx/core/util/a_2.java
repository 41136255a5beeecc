package androidx.core.util;

import android.graphics.Canvas;
import android.graphics.Path;

// Outlined clip: keeps drawing outside the path, so an outer glow never covers the content.
public final class a_2 {
    private a_2() {
    }

    public static void b(Canvas canvas, Path path) {
        canvas.clipOutPath(path);
    }
}
