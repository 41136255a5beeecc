/*
 * Writes a weights float array to any runtime shader and the given second-area bottom to a
 * gradient view.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class WeightUniforms {
    public static void setWeight(RuntimeShader shader, float[] weights) {
        shader.setFloatUniform("weight", weights);
    }

    public static void setArea2Bottom(GradientEffectView view, float bottom) {
        view.setFloatUniform("uArea2Bottom", bottom);
    }
}
