/*
 * Static helpers that write named uniforms: an edge color array into any RuntimeShader, and a
 * two-component uVerIndentCP2 into a HighlightShader.
 */
package com.vivo.systemlighteffect.smear;

import android.graphics.RuntimeShader;

import app.cymetia.HighlightShader;

/**
 * 球体边缘颜色参数管理类
 * 功能：管理着色器中球体边缘颜色的设置
 */
public final class BallEdgeUniforms {

    /**
     * 设置球体边缘颜色参数
     * @param shader 目标着色器实例
     * @param edgeColor 边缘颜色数组
     */
    public static void setBallEdgeColor(RuntimeShader shader, float[] edgeColor) {
        shader.setFloatUniform("uBallEdgeColor", edgeColor);
    }


    public static void setVerIndentCP2(HighlightShader shader, float v, float v1) {
        // The two floats fill a two-component uniform, in the order the arguments are given.
        shader.setFloatUniform("uVerIndentCP2",v,v1);
    }
}
