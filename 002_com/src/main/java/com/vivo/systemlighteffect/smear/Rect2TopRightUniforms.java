package com.vivo.systemlighteffect.smear;

import android.graphics.RuntimeShader;

import app.cymetia.CurveEffectView;

/**
 * 第二矩形右上角坐标参数管理类
 * 功能：管理双矩形系统中第二矩形右上角坐标的设置
 */
public final class Rect2TopRightUniforms {

    /**
     * 设置第二矩形右上角坐标参数
     * @param shader 目标着色器实例
     * @param x 右上角X坐标（像素单位）
     * @param y 右上角Y坐标（像素单位）
     */
    public static void setRect2TopRight(RuntimeShader shader, float x, float y) {
        // x and y are written exactly as passed, with no conversion.
        shader.setFloatUniform("rect2TopRight", x, y);
    }


    /**
     * Writes uAlpha on a CurveEffectView, passing the value through unclamped.
     */
    public static void setAlpha(CurveEffectView shader, float alpha2) {
        shader.setFloatUniform("uAlpha", alpha2);
    }
}
