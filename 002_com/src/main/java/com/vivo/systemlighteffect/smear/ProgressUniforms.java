package com.vivo.systemlighteffect.smear;

import android.graphics.RuntimeShader;

/**
 * 进度参数管理类
 * 功能：管理着色器中进度参数的设置
 */
public final class ProgressUniforms {

    /**
     * 设置进度参数
     * @param shader 目标着色器实例
     * @param progress 进度值
     */
    public static void setProgress(RuntimeShader shader, float progress) {
        // Progress is written as given, without clamping.
        shader.setFloatUniform("progress", progress);
    }
}
