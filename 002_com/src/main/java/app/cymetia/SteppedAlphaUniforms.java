/*
 * Writes the steps6 position array to any runtime shader and the given alpha to a gradient view's
 * uAlpha.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class SteppedAlphaUniforms {
    public static void setSteps6(RuntimeShader shader, float[] positions) {
        shader.setFloatUniform("steps6", positions);
    }

    public static void setAlpha(GradientEffectView view, float alpha) {
        view.setFloatUniform("uAlpha", alpha);
    }
}
