package androidx.core.text.util;

import app.cymetia.HighlightShader;

// Outlined uniform setter: writes uVerIndentCP1 of the HighlightShader.
public final class b_2 {
    private b_2() {
    }

    public static void b(HighlightShader shader, float x, float y) {
        shader.setFloatUniform("uVerIndentCP1", x, y);
    }
}
