/*
 * Sets direction 4 on any runtime shader, a given third-area bottom on a gradient view, and an int
 * radius on a blur shader; DirectionUniforms sets direction 0 instead.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

import app.render2.BlurShader;

public final class DirectionRadiusUniforms {
    public static void setDirectionDown(RuntimeShader shader) {
        shader.setIntUniform("direction", 4);
    }

    public static void setArea3Bottom(GradientEffectView view, float bottom) {
        view.setFloatUniform("uArea3Bottom", bottom);
    }

    public static void setRadius(BlurShader shader, int radius) {
        shader.setIntUniform("radius", radius);
    }
}
