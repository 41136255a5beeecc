/*
 * Static helpers that write uniforms: a caller-given cornerRadius into any RuntimeShader, and a
 * fixed shadow intensity into a FlowShadowShader.
 */
package com.vivo.systemlighteffect.smear;

import android.graphics.RuntimeShader;

import app.cymetia.FlowShadowShader;

/**
 * 圆角半径参数管理类
 * 功能：管理着色器中矩形圆角半径的设置
 */
public final class CornerRadiusUniforms {

    /**
     * 设置矩形圆角半径参数
     * @param shader 着色器实例
     * @param cornerRadius 圆角半径（像素单位）
     */
    public static void setCornerRadius(RuntimeShader shader, float cornerRadius) {
        shader.setFloatUniform("cornerRadius", cornerRadius);
    }


    public static void setShadowIntensity(FlowShadowShader shader) {
        // The intensity is fixed at 0.3 and callers cannot pass another value, so changing it
        // means editing this line.
        shader.setFloatUniform("uShadowIntensity", 0.3f);
    }
}
