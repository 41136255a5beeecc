/*
 * Static helpers that write the colors float array on any RuntimeShader and the single uFlowWidth
 * float on a FlowRandomShader.
 */
package graphics.shader;

import android.graphics.RuntimeShader;

import app.cymetia.FlowRandomShader;

public final class RuntimeShaderColors {

    public static void setColors(RuntimeShader shader, float[] colors) {
        shader.setFloatUniform("colors", colors);
    }

    public static void setFlowWidth(FlowRandomShader flowrandomshader, float f) {
        flowrandomshader.setFloatUniform("uFlowWidth", f);
    }
}
