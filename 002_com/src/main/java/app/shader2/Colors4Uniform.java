package app.shader2;

import android.graphics.RuntimeShader;

/**
 * 设置 colors4 uniform
 */
public final class Colors4Uniform {

    /**
     * 设置 float 数组类型的 colors4 uniform。
     *
     * @param shader 待设置 uniform 的 RuntimeShader
     * @param colors 颜色数据数组
     * @see Colors5Uniform#applyColors5(RuntimeShader, float[])
     */
    public static void applyColors4(RuntimeShader shader, float[] colors) {
        // The name must match a float uniform declared in the shader source.
        shader.setFloatUniform("colors4", colors);
    }
}
