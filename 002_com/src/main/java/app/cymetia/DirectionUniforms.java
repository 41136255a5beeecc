/*
 * Sets a runtime shader's direction uniform to 0 and a color effect view's uEffectType to 1.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class DirectionUniforms {
    public static void setDirection(RuntimeShader shader) {
        shader.setIntUniform("direction", 0);
    }

    public static void setEffectType(ColorEffectView view) {
        view.setIntUniform("uEffectType", 1);
    }
}
