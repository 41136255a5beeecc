package androidx.core.os;

import android.graphics.RuntimeShader;

// Outlined uniform setter: the global light's second phase (phaseB, next to phaseA's
// breathingRate).
public final class a_2 {
    private a_2() {
    }

    public static void a(RuntimeShader shader, float phase) {
        // placeholder: the effect's tuned value is not in the tree (the uniform's name)
        shader.setFloatUniform("phaseB", phase);
    }
}
