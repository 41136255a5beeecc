/*
 * Sets an int radius on any runtime shader and an int gradient type on a gradient view.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class RadiusUniforms {
    public static void setRadius(RuntimeShader shader, int radius) {
        shader.setIntUniform("radius", radius);
    }

    public static void setGradientType(GradientEffectView view, int type) {
        view.setIntUniform("uGradientType", type);
    }
}
