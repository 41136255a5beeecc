/*
 * Sets uResolution on a RuntimeShader and uBallColor through a BasecolorPlateView, and tests
 * whether an object is a RuntimeShader.
 */
package app.shader;

import android.graphics.RuntimeShader;

import app.cymetia.BasecolorPlateView;

public final class BallUniforms {

    public static void setResolution(RuntimeShader shader, float w, float h) {
        // Width and height fill the two components of one vector uniform.
        shader.setFloatUniform("uResolution", w, h);
    }

    public static void setBallColor(BasecolorPlateView view, float[] color) {
        view.setFloatUniform("uBallColor", color);
    }

    public static boolean isRuntimeShader(Object shader) {
        return shader instanceof RuntimeShader;
    }

}
