package androidx.core.text.util;

import app.cymetia.Trial2Shader;

// Outlined uniform setter: writes uVerIndentCP1 of the Trial2Shader.
public final class d_2 {
    private d_2() {
    }

    public static void c(Trial2Shader shader, float x, float y) {
        shader.setFloatUniform("uVerIndentCP1", x, y);
    }
}
