package com.vivo.systemlighteffect.smear;

import android.graphics.RuntimeShader;

import app.cymetia.HighlightShader;

/**
 * 矩形右上角坐标参数管理类
 * 功能：管理着色器中矩形右上角坐标的设置
 */
public final class RectTopRightUniforms {

    /**
     * 设置矩形右上角坐标参数
     * @param shader 目标着色器实例
     * @param x 右上角X坐标（像素单位）
     * @param y 右上角Y坐标（像素单位）
     */
    public static void setRectTopRight(RuntimeShader shader, float x, float y) {
        // Coordinates are written as passed, with no axis flip or unit conversion.
        shader.setFloatUniform("rectTopRight", x, y);
    }


    public static void setHlWidthRatio(HighlightShader shader, float width) {
        shader.setFloatUniform("uHlWidthRatio", width);
    }
}
