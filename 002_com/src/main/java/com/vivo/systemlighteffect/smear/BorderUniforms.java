/*
 * Static helpers that write uniforms: a border width float into any RuntimeShader, and a
 * four-component uColor on a DiffusionEffectView.
 */
package com.vivo.systemlighteffect.smear;

import android.graphics.RuntimeShader;

import app.cymetia.DiffusionEffectView;

/**
 * 边框参数管理类
 * 功能：管理着色器边框宽度参数的设置
 */
public final class BorderUniforms {

    /**
     * 设置着色器边框宽度参数
     * @param shader  目标着色器实例
     * @param borderWidth 边框宽度值（单位：像素）
     */
    public static void setBorderWidth(RuntimeShader shader, float borderWidth) {
        shader.setFloatUniform("borderWidth", borderWidth);
    }


    public static void setColor(DiffusionEffectView shader, float r, float g, float b, float alpha) {
        // The color goes in as four separate floats, r, g, b and alpha, in that order.
        shader.setFloatUniform("uColor", r, g, b, alpha);
    }
}
