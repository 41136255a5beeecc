/*
 * Sets the steps8 position array on any runtime shader and a fixed 0.84 midPos on the ambient
 * light shader.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class MidPosUniforms {
    public static void setSteps8(RuntimeShader shader, float[] positions) {
        shader.setFloatUniform("steps8", positions);
    }

    public static void setMidPos(AmbientLightShader shader) {
        shader.setFloatUniform("midPos", 0.84f);
    }
}
