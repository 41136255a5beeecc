/*
 * Sets a fixed 400 by 400 size on any runtime shader, a fixed 0.78 second-area bottom alpha on a
 * gradient view, and a blur shader's offset array.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

import app.render2.BlurShader;

public final class SizeAlphaUniforms {
    public static void setSize(RuntimeShader shader) {
        shader.setFloatUniform("size", 400.0f, 400.0f);
    }

    public static void setArea2BottomAlpha(GradientEffectView view) {
        view.setFloatUniform("uArea2BottomAlpha", 0.78f);
    }

    public static void setOffset(BlurShader shader, float[] offset) {
        shader.setFloatUniform("offset", offset);
    }
}
