package app.shader2;

import android.graphics.RuntimeShader;

/**
 * 设置 colors5 uniform
 */
public final class Colors5Uniform {

    /**
     * 设置 float 数组类型的 colors5 uniform。
     *
     * @param shader uniform 赋值端
     * @param colors 颜色数组
     */
    public static void applyColors5(RuntimeShader shader, float[] colors) {
        // The shader must declare a float uniform named colors5 for this call.
        shader.setFloatUniform("colors5", colors);
    }
}
