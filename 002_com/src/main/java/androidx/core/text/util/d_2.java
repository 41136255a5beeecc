package androidx.core.text.util;

import android.graphics.RuntimeShader;

import app.cymetia.Trial2Shader;
import app.cymetia.TypeUniforms;

// Outlined uniform setters: uVerIndentCP1 of the Trial2Shader, and the outline glow's fixed
// setting after its five colours.
public final class d_2 {
    private d_2() {
    }

    public static void c(Trial2Shader shader, float x, float y) {
        shader.setFloatUniform("uVerIndentCP1", x, y);
    }

    public static void b(RuntimeShader shader) {
        // placeholder: the effect's tuned value is not in the tree (the fixed uType = 2 of the
        // first commit's setter, which nothing else calls)
        TypeUniforms.setType(shader);
    }
}
