/*
 * Writes the steps5 position array to any runtime shader and an RGBA uColor, one float per
 * channel, to a color effect view.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class ColorUniforms5 {
    public static void setSteps5(RuntimeShader shader, float[] positions) {
        shader.setFloatUniform("steps5", positions);
    }

    public static void setColor(ColorEffectView view, float r, float g, float b, float a) {
        view.setFloatUniform("uColor", r, g, b, a);
    }
}
