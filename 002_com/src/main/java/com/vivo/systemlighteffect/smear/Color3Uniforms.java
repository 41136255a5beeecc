/*
 * Static helpers that write uniforms: the uColor3 array into any RuntimeShader, and a
 * two-component uHorCP2 into a HighlightShader.
 */
package com.vivo.systemlighteffect.smear;

import android.graphics.RuntimeShader;

import app.cymetia.HighlightShader;

/**
 * 第三颜色参数管理类
 * 功能：管理着色器中第三颜色的设置
 */
public final class Color3Uniforms {

    /**
     * 设置第三颜色参数
     * @param shader 目标着色器实例
     * @param color3 颜色分量数组
     */
    public static void setColor3(RuntimeShader shader, float[] color3) {
        shader.setFloatUniform("uColor3", color3);
    }


    public static void setHorCP2(HighlightShader shader, float v, float v1) {
        // The two floats fill the vector in argument order, v first and then v1.
        shader.setFloatUniform("uHorCP2", v, v1);
    }
}
