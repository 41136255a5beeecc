package com.vivo.systemlighteffect.smear;

import android.graphics.RuntimeShader;

/**
 * 球体位置参数管理类
 * 功能：管理着色器中球体位置数组的设置
 */
public final class BallPosUniforms {

    /**
     * 设置球体位置数组
     * @param shader 目标着色器实例
     * @param ballPositions 球体位置坐标数组
     */
    public static void setBallPos(RuntimeShader shader, float[] ballPositions) {
        // The array length must match the size declared for uBallPos in the shader.
        shader.setFloatUniform("uBallPos", ballPositions);
    }
}
