package com.vivo.systemlighteffect.smear;

import android.graphics.RuntimeShader;

import app.cymetia.CurveEffectView;

/**
 * 矩形左下角坐标参数管理类
 * 功能：管理着色器中矩形左下角坐标的设置
 */
public final class RectBottomLeftUniforms {

    /**
     * 设置矩形左下角坐标参数
     * @param shader 目标着色器实例
     * @param x 左下角X坐标（像素单位）
     * @param y 左下角Y坐标（像素单位）
     */
    public static void setRectBottomLeft(RuntimeShader shader, float x, float y) {
        // Writes two floats, so the shader must declare rectBottomLeft as a two-component float.
        shader.setFloatUniform("rectBottomLeft", x, y);
    }

    /**
     * uPos takes a single float.
     */
    public static void setPos(CurveEffectView shader, float pos) {
        shader.setFloatUniform("uPos", pos);
    }
}
