/*
 * Sets a shader's colorCount to the given count and sets a gradient view's uIsExpand flag to 0.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class ColorCountUniforms {
    public static void setColorCount(RuntimeShader shader, int count) {
        shader.setIntUniform("colorCount", count);
    }

    public static void setExpand(GradientEffectView view) {
        view.setIntUniform("uIsExpand", 0);
    }
}
