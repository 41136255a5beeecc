package androidx.core.text.util;

import app.cymetia.Trial2Shader;

// Outlined uniform setter: writes uVerIndentCP2 of the Trial2Shader.
public final class e_2 {
    private e_2() {
    }

    public static void c(Trial2Shader shader, float x, float y) {
        shader.setFloatUniform("uVerIndentCP2", x, y);
    }
}
