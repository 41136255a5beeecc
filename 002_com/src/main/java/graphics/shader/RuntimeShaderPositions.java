/*
 * Static helpers that write the positions float array on any RuntimeShader and the two-float
 * uHlCP1 pair on a FlowRandomShader.
 */
package graphics.shader;

import android.graphics.RuntimeShader;

import app.cymetia.FlowRandomShader;

public final class RuntimeShaderPositions {

    public static void setPositions(RuntimeShader shader, float[] positions) {
        shader.setFloatUniform("positions", positions);
    }


    public static void setHighlightControlPoint1(FlowRandomShader flowrandomshader, float f, float f2) {
        flowrandomshader.setFloatUniform("uHlCP1", f, f2);
    }
}
