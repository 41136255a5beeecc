package com.vivo.systemlighteffect.smear;

import android.graphics.RuntimeShader;

import app.cymetia.HighlightShader;

/**
 * 矩形右下角坐标参数管理类
 * 功能：管理着色器中矩形右下角坐标的设置
 */
public final class RectBottomRightUniforms {

    /**
     * 设置矩形右下角坐标参数
     * @param shader 目标着色器实例
     * @param x 右下角X坐标（像素单位）
     * @param y 右下角Y坐标（像素单位）
     */
    public static void setRectBottomRight(RuntimeShader shader, float x, float y) {
        // Coordinates are written as passed, with no axis flip or unit conversion.
        shader.setFloatUniform("rectBottomRight", x, y);
    }


    public static void setPos(HighlightShader shader, float pos) {
        // uPos here takes one float, the same as the CurveEffectView overload.
        shader.setFloatUniform("uPos",pos);
    }
}
