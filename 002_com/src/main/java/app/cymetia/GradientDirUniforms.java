/*
 * Sets a fixed 400 by 200 size on any runtime shader and a caller-given gradient direction array
 * on a gradient view.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class GradientDirUniforms {
    public static void setSize(RuntimeShader shader) {
        shader.setFloatUniform("size", 400.0f, 200.0f);
    }

    public static void setGradientDir(GradientEffectView view, float[] gradientDir) {
        view.setFloatUniform("uGradientDir", gradientDir);
    }
}
