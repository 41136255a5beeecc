/*
 * Static helpers that write uniforms: the uColor1 array into any RuntimeShader, and a single
 * uHlAlpha float into a HighlightShader.
 */
package com.vivo.systemlighteffect.smear;

import android.graphics.RuntimeShader;

import app.cymetia.HighlightShader;

/**
 * 第一颜色参数管理类
 * 功能：管理着色器中第一颜色的设置
 */
public final class Color1Uniforms {

    /**
     * 设置第一颜色参数
     * @param shader 目标着色器实例
     * @param color1 颜色分量数组
     */
    public static void setColor1(RuntimeShader shader, float[] color1) {
        // The array length must match the size declared for uColor1 in the shader source.
        shader.setFloatUniform("uColor1", color1);
    }


    public static void setHlAlpha(HighlightShader shader, float alpha1) {
        shader.setFloatUniform("uHlAlpha",alpha1);
    }
}
