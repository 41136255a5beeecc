/*
 * Sets blur uniforms on any runtime shader, with a fixed 100 blur radius and a caller-given
 * texture size, plus a fixed 0.3 fourth-area bottom alpha.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class BlurUniforms {
    public static void setBlurRadius(RuntimeShader shader) {
        shader.setFloatUniform("blurRadius", 100.0f);
    }

    public static void setTexSize(RuntimeShader shader, float[] texSize) {
        shader.setFloatUniform("texSize", texSize);
    }

    public static void setArea4BottomAlpha(GradientEffectView view) {
        view.setFloatUniform("uArea4BottomAlpha", 0.3f);
    }
}
