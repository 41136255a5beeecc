/*
 * Static helpers that write named float uniforms: a background color array into any RuntimeShader,
 * and a single uLength value into a HighlightShader.
 */
package com.vivo.systemlighteffect.smear;

import android.graphics.RuntimeShader;

import app.cymetia.HighlightShader;

/**
 * 背景颜色参数管理类
 * 功能：管理着色器中背景颜色的设置
 */
public final class BackColorUniforms {

    /**
     * 设置背景颜色参数
     * @param shader 目标着色器实例
     * @param backgroundColor 背景颜色数组
     */
    public static void setBackColor(RuntimeShader shader, float[] backgroundColor) {
        // setFloatUniform throws IllegalArgumentException when the shader has no uBackColor or
        // when the array size differs from the declared uniform.
        shader.setFloatUniform("uBackColor", backgroundColor);
    }


    public static void setLength(HighlightShader shader, float length) {
        shader.setFloatUniform("uLength",length);
    }
}
