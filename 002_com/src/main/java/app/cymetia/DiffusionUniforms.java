/*
 * Sets any runtime shader's uAlpha to zero and sets a color effect view's diffusion position,
 * uDiffusionPos, to x and y.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class DiffusionUniforms {
    public static void clearAlpha(RuntimeShader shader) {
        shader.setFloatUniform("uAlpha", 0.0f);
    }

    public static void setDiffusionPos(ColorEffectView view, float x, float y) {
        view.setFloatUniform("uDiffusionPos", x, y);
    }
}
