/*
 * Writes an offset float array to any runtime shader and the given uArea1Bottom value to a
 * gradient view.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class OffsetUniforms {
    public static void setOffset(RuntimeShader shader, float[] offset) {
        shader.setFloatUniform("offset", offset);
    }

    public static void setArea1Bottom(GradientEffectView view, float bottom) {
        view.setFloatUniform("uArea1Bottom", bottom);
    }
}
