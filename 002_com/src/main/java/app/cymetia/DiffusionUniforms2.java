/*
 * Static helpers that write diffusion uniforms: one pins a shader's uAlpha at 1, the other sets a
 * two-value uDiffusionSize on a view.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class DiffusionUniforms2 {

    public static void setOpaque(RuntimeShader shader) {
        shader.setFloatUniform("uAlpha", 1f);

    }
    public static void setDiffusionSize(ColorEffectView viw, float height,float width) {
        // Height is passed first and width second.
        viw.setFloatUniform("uDiffusionSize", height,width);
    }
}
