/*
 * Writes the steps4 position array to any runtime shader, and the feather value that
 * CircleGradientShader.setProgress passes through.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class FeatherUniforms {
    public static void setSteps4(RuntimeShader shader, float[] positions) {
        shader.setFloatUniform("steps4", positions);
    }

    public static void setFeather(CircleGradientShader shader, float feather) {
        shader.setFloatUniform("feather", feather);
    }
}
