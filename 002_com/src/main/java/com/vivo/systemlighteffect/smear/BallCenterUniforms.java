/*
 * Static helpers that write single uniforms. A center color array goes into any RuntimeShader, a
 * rotation angle into a GradientRuntimeShader, and a four-float color into a HighlightShader.
 */
package com.vivo.systemlighteffect.smear;

import android.graphics.RuntimeShader;

import app.cymetia.HighlightShader;
import trail.GradientRuntimeShader;

/**
 * 球体中心颜色参数管理类
 * 功能：管理着色器中球体中心颜色的设置
 */
public final class BallCenterUniforms {

    /**
     * 设置球体中心颜色参数
     * @param shader 目标着色器实例
     * @param centerColor 中心颜色数组
     */
    public static void setBallCenterColor(RuntimeShader shader, float[] centerColor) {
        shader.setFloatUniform("uBallCenterColor", centerColor);
    }

    public static void setRotateAngle(GradientRuntimeShader shader, float angle) {
        // This uniform name uses an underscore style, unlike the u-prefixed camel-case names
        // around it, so it must be spelled exactly as written.
        shader.setFloatUniform("u_rotateAngle", angle);
    }

    public static void setColor(HighlightShader shader, float r, float g, float b, float a) {
        // The four separate floats fill a four-component uColor in a single call.
        shader.setFloatUniform("uColor", r, g, b, a);
    }
}
