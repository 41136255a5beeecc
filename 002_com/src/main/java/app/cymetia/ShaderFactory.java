/*
 * Compiles a shader program string into a new RuntimeShader, whose constructor throws on source
 * that fails to compile, and sets the steps3 array and a size view's first-area bottom.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class ShaderFactory {
    public static RuntimeShader createShader(String program) {
        return new RuntimeShader(program);
    }

    public static void setSteps3(RuntimeShader shader, float[] positions) {
        shader.setFloatUniform("steps3", positions);
    }

    public static void setArea1Bottom(SizeEffectView view, float bottom) {
        view.setFloatUniform("uArea1Bottom", bottom);
    }
}
