/*
 * Static helpers that write uniforms: the uColor2 array into any RuntimeShader, and a
 * two-component uHorCP1 into a HighlightShader.
 */
package com.vivo.systemlighteffect.smear;

import android.graphics.RuntimeShader;

import app.cymetia.HighlightShader;

/**
 * 第二颜色参数管理类
 * 功能：管理着色器中第二颜色的设置
 */
public final class Color2Uniforms {

    /**
     * 设置第二颜色参数
     * @param shader 目标着色器实例
     * @param color2 颜色分量数组
     */
    public static void setColor2(RuntimeShader shader, float[] color2) {
        shader.setFloatUniform("uColor2", color2);
    }


    public static void setHorCP1(HighlightShader shader, float v, float v1) {
        // The two floats fill the vector in argument order, v first and then v1.
        shader.setFloatUniform("uHorCP1",v,v1);
    }
}
