/*
 * Static helpers that set a BitmapShader's filter mode to 2 and write the uAlpha float uniform of
 * a FlowRandomShader.
 */
package graphics.shader;

import android.graphics.BitmapShader;

import app.cymetia.FlowRandomShader;

public final class BitmapShaderHelper {

    public static void applyFilterMode(BitmapShader shader) {
        shader.setFilterMode(2);
    }

    public static void setAlpha(FlowRandomShader flowrandomshader, float f) {
        flowrandomshader.setFloatUniform("uAlpha", f);
    }
}
