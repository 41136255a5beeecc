/*
 * Writes the colors7 array to any runtime shader and the given gradient width to a gradient view's
 * uGradientWidth.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class GradientWidthUniforms {
    public static void setColors7(RuntimeShader shader, float[] positions) {
        shader.setFloatUniform("colors7", positions);
    }

    public static void setGradientWidth(GradientEffectView view, float width) {
        view.setFloatUniform("uGradientWidth", width);
    }
}
