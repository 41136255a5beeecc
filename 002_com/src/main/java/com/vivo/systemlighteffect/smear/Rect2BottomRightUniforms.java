package com.vivo.systemlighteffect.smear;

import android.graphics.RuntimeShader;

import app.cymetia.CurveEffectView;

/**
 * 第二矩形右下角坐标参数管理类
 * 功能：管理着色器中第二矩形右下角坐标的设置
 */
public final class Rect2BottomRightUniforms {

    /**
     * 设置第二矩形右下角坐标参数
     * @param shader 目标着色器实例
     * @param x 右下角X坐标（像素单位）
     * @param y 右下角Y坐标（像素单位）
     */
    public static void setRect2BottomRight(RuntimeShader shader, float x, float y) {
        shader.setFloatUniform("rect2BottomRight", x, y);
    }


    /**
     * Sets uLength as one float. No range check is applied here.
     */
    public static void setLength(CurveEffectView shader, float length2) {
        shader.setFloatUniform("uLength", length2);
    }
}
