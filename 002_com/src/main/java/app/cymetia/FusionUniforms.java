/*
 * Sets the steps9 float array and the uCustomFusion int array on any runtime shader, and writes a
 * fixed 0.9 startAlpha to the ambient light shader, which AmbientLightShader.setAlphas calls.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class FusionUniforms {
    public static void setSteps9(RuntimeShader shader, float[] positions) {
        shader.setFloatUniform("steps9", positions);
    }

    public static void setCustomFusion(RuntimeShader shader, int[] values) {
        shader.setIntUniform("uCustomFusion", values);
    }

    public static void setStartAlpha(AmbientLightShader shader) {
        shader.setFloatUniform("startAlpha", 0.9f);
    }
}
