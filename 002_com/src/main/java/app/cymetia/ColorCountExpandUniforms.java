/*
 * Writes colorCount 3 on any shader, uIsExpand 1 on a gradient view, and a blur shader's texture
 * size; ColorCountUniforms sets uIsExpand to 0.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

import app.render2.BlurShader;

public final class ColorCountExpandUniforms {
    public static void setColorCount(RuntimeShader shader) {
        shader.setIntUniform("colorCount", 3);
    }

    public static void setExpand(GradientEffectView view) {
        view.setIntUniform("uIsExpand", 1);
    }

    public static void setTexSize(BlurShader shader, float[] texSize) {
        shader.setFloatUniform("texSize", texSize);
    }
}
