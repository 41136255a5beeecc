/*
 * Static helpers that write fixed or caller-given values to shader uniforms: a 5 by 5 size on any
 * runtime shader, a 0.5 third-area bottom alpha on a gradient view, and a blur shader's weights
 * array.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

import app.render2.BlurShader;

public final class Area3Uniforms {
    public static void setSize(RuntimeShader shader) {
        shader.setFloatUniform("size", 5.0f, 5.0f);
    }

    public static void setArea3BottomAlpha(GradientEffectView view) {
        view.setFloatUniform("uArea3BottomAlpha", 0.5f);
    }

    public static void setWeight(BlurShader shader, float[] weights) {
        shader.setFloatUniform("weight", weights);
    }
}
