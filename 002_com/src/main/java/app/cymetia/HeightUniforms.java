/*
 * Sets uHeight and the steps2 position array on any runtime shader, and a two-float uSize, width
 * then height, on a size effect view.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class HeightUniforms {
    public static void setHeight(RuntimeShader shader, float height) {
        shader.setFloatUniform("uHeight", height);
    }

    public static void setSteps2(RuntimeShader shader, float[] positions) {
        shader.setFloatUniform("steps2", positions);
    }

    public static void setSize(SizeEffectView view, float width, float height) {
        view.setFloatUniform("uSize", width, height);
    }
}
