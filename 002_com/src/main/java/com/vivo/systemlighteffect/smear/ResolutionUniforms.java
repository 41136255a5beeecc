package com.vivo.systemlighteffect.smear;

import android.graphics.RuntimeShader;

import app.cymetia.CurveEffectView;

/**
 * 分辨率/视口参数管理类
 * 功能：管理着色器中的分辨率参数设置
 */
public final class ResolutionUniforms {

    /**
     * 设置着色器中的分辨率参数
     * @param shader 着色器实例
     * @param resolutionX 视口宽度（像素单位）
     * @param resolutionY 视口高度（像素单位）
     */
    public static void setResolution(RuntimeShader shader, float resolutionX, float resolutionY) {
        // RuntimeShader throws IllegalArgumentException if the name is not a declared uniform or
        // the value count does not fit its type.
        shader.setFloatUniform("resolution", resolutionX, resolutionY);
    }

    public static void setVerIndentCP2(CurveEffectView shader, float x, float y) {
        shader.setFloatUniform("uVerIndentCP2", x, y);
    }
}
