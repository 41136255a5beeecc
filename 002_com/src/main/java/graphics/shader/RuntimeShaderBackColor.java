/*
 * Static helpers that write shader uniforms: the backColor float array on any RuntimeShader, and
 * the two-float uHlCP2 pair on a FlowRandomShader.
 */
package graphics.shader;

import android.graphics.RuntimeShader;

import app.cymetia.FlowRandomShader;

public final class RuntimeShaderBackColor {

    public static void setBackColor(RuntimeShader shader, float[] backColor) {
        shader.setFloatUniform("backColor", backColor);
    }


    public static void setHighlightControlPoint2(FlowRandomShader flowrandomshader, float f, float f2) {
        flowrandomshader.setFloatUniform("uHlCP2", f, f2);
    }
}
