package androidx.core.text.util;

import app.cymetia.Trial2Shader;

// Outlined uniform setter: writes uVerCP1 of the Trial2Shader.
public final class f_2 {
    private f_2() {
    }

    public static void c(Trial2Shader shader, float x, float y) {
        shader.setFloatUniform("uVerCP1", x, y);
    }
}
