/*
 * Sets the uAnimaValue uniform directly on a RuntimeShader and the uBackColor uniform through a
 * BasecolorPlateView.
 */
package app.shader;

import android.graphics.RuntimeShader;

import app.cymetia.BasecolorPlateView;

public final class BackgroundUniforms {
    public static void setAnimaValue(RuntimeShader shader, float animaValue) {
        shader.setFloatUniform("uAnimaValue", animaValue);
    }

    public static void setBackColor(BasecolorPlateView view, float[] color) {
        view.setFloatUniform("uBackColor", color);
    }
}
