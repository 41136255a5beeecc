package app.shader2;

import android.graphics.RuntimeShader;

/**
 * 设置 direction uniform
 */
public final class DirectionUniform {

    /**
     * 设置渐变方向 uniform。
     *
     * @param shader              待设置 uniform 的 RuntimeShader
     * @param gradientDirection   渐变方向值（透传为 int）
     */
    public static void applyDirection(RuntimeShader shader, int gradientDirection) {
        // Passed through unchanged; the shader must declare an int uniform named direction.
        shader.setIntUniform("direction", gradientDirection);
    }
}
