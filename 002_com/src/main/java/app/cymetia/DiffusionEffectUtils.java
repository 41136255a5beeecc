package app.cymetia;

import android.graphics.RenderEffect;
import android.graphics.RuntimeShader;

import app.render2.BlurShader;

/**
 * Static helpers whose string names must match the input and uniform names in the shader.
 */
public final class DiffusionEffectUtils {

    /** 创建原生 RuntimeShaderEffect（名称必须与 Shader 中的 input 变量名一致：inputShader） */
    public static RenderEffect createInputEffect(BlurShader shader) {
        return RenderEffect.createRuntimeShaderEffect(shader, "inputShader");
    }

    public static void setAlpha(RuntimeShader shader, float alpha) {
        // Must match the uniform name in the GLSL (uAlpha)
        shader.setFloatUniform("uAlpha", alpha);
    }
    /**
     * The value is set on the view, not on a shader. The name must match uDiffusionWidthScale.
     */
    public static void setDiffusionWidthScale(ColorEffectView viw, float width) {
             viw.setFloatUniform("uDiffusionWidthScale", width);
    }
}
