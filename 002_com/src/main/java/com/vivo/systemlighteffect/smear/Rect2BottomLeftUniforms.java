package com.vivo.systemlighteffect.smear;

import android.graphics.RuntimeShader;

/**
 * 第二矩形左下角坐标参数管理类
 * 功能：管理双矩形系统中第二矩形左下角坐标的设置
 */
public final class Rect2BottomLeftUniforms {

    /**
     * 设置第二矩形左下角坐标参数
     * @param shader 目标着色器实例
     * @param x 左下角X坐标（像素单位）
     * @param y 左下角Y坐标（像素单位）
     */
    public static void setRect2BottomLeft(RuntimeShader shader, float x, float y) {
        // Pixel coordinates are written as given; no conversion from dp happens here.
        shader.setFloatUniform("rect2BottomLeft", x, y);
    }
}
