package app.cymetia;

import android.graphics.RenderEffect;
import android.graphics.RuntimeShader;

/**
 * Static helpers that bind values to fixed uniform names; each name must match the shader source.
 */
public final class ShaderEffectUtils {

    /** 创建原生 RuntimeShaderEffect（名称必须与 Shader 中的 input 变量名一致：inputShader） */
    public static RenderEffect createInputEffect(RuntimeShader shader) {
        return RenderEffect.createRuntimeShaderEffect(shader, "inputShader");
    }

    public static void setColors(RuntimeShader shader, float[] values) {
        // Must match the uniform name in the GLSL (colors6)
        shader.setFloatUniform("colors6", values);
    }
    /**
     * Sets the value on the view rather than on a RuntimeShader. The name must match
     * uDiffusionHeightScale in the shader.
     */
    public static void setDiffusionHeightScale(ColorEffectView viw, float height) {
        viw.setFloatUniform("uDiffusionHeightScale", height);
    }
}
