/*
 * Static helpers that write uniforms: a caller-given rectBorderWidth into any RuntimeShader, and a
 * fixed shadow size into a FlowShadowShader.
 */
package com.vivo.systemlighteffect.smear;

import android.graphics.RuntimeShader;

import app.cymetia.FlowShadowShader;

/**
 * 矩形边框宽度参数管理类
 * 功能：管理着色器中矩形边框宽度的设置
 */
public final class RectBorderUniforms {

    /**
     * 设置矩形边框宽度参数
     * @param shader 着色器实例
     * @param borderWidth 边框宽度（像素单位）
     */
    public static void setRectBorderWidth(RuntimeShader shader, float borderWidth) {
        shader.setFloatUniform("rectBorderWidth", borderWidth);
    }


    public static void setShadowSize(FlowShadowShader shader) {
        // The size is fixed at 0.1 and callers pass no value, so changing it means editing this
        // line.
        shader.setFloatUniform("uShadowSize", 0.1f);
    }
}
