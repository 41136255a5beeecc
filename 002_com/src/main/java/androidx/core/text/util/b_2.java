package androidx.core.text.util;

import android.graphics.RuntimeShader;

import app.cymetia.HighlightShader;

// Outlined uniform setters: uVerIndentCP1 of the HighlightShader, and the outline glow's fourth
// gradient colour (after uColor1 to uColor3).
public final class b_2 {
    private b_2() {
    }

    public static void a(RuntimeShader shader, float[] color4) {
        shader.setFloatUniform("uColor4", color4);
    }

    public static void b(HighlightShader shader, float x, float y) {
        shader.setFloatUniform("uVerIndentCP1", x, y);
    }
}
