package androidx.core.app;

import android.graphics.RuntimeShader;

// Outlined uniform setter of the app: the second (final circle) rect's top-left corner, beside
// rect2TopRight, rect2BottomRight and rect2BottomLeft.
public final class g_2 {
    private g_2() {
    }

    public static void b(RuntimeShader shader, float x, float y) {
        shader.setFloatUniform("rect2TopLeft", x, y);
    }
}
