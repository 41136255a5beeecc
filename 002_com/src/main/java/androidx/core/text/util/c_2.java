package androidx.core.text.util;

import android.graphics.RuntimeShader;

// Outlined uniform setter: the outline glow's fifth gradient colour (after uColor1 to uColor4).
public final class c_2 {
    private c_2() {
    }

    public static void b(RuntimeShader shader, float[] color5) {
        shader.setFloatUniform("uColor5", color5);
    }
}
