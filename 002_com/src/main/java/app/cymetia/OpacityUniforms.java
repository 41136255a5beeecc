/*
 * Sets the uCustomOpacity and colors10 float arrays on any runtime shader, and writes a fixed 0.3
 * midAlpha to the ambient light shader, which AmbientLightShader.setAlphas calls.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class OpacityUniforms {
    public static void setCustomOpacity(RuntimeShader shader, float[] values) {
        shader.setFloatUniform("uCustomOpacity", values);
    }

    public static void setMidAlpha(AmbientLightShader shader) {
        shader.setFloatUniform("midAlpha", 0.3f);
    }

    public static void setColors10(RuntimeShader shader, float[] positions) {
        shader.setFloatUniform("colors10", positions);
    }
}
