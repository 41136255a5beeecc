package androidx.core.text.util;

import app.cymetia.Trial2Shader;

// Outlined uniform setter: writes uVerCP2 of the Trial2Shader.
public final class g_2 {
    private g_2() {
    }

    public static void b(Trial2Shader shader, float x, float y) {
        shader.setFloatUniform("uVerCP2", x, y);
    }
}
