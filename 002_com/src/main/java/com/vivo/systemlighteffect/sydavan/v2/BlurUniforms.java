/*
 * Static helpers that write blurRadiusFactor and the uVerCP2 pair from the caller's values, and
 * set uArea1BottomAlpha to a fixed value.
 */
package com.vivo.systemlighteffect.sydavan.v2;

import android.graphics.RuntimeShader;


public final class BlurUniforms {

    public static void setBlurRadiusFactor(RuntimeShader shader, float blurRadiusFactor) {
        shader.setFloatUniform("blurRadiusFactor", blurRadiusFactor); // 模糊半径因子
    }

    public static void setVerCp2(FlowEffectShader shader, float px, float py) {
        shader.setFloatUniform("uVerCP2", px, py);
    }

    public static void setArea1BottomAlpha(RuntimeShader shader) {
        // Fixed at zero, so every call writes the same alpha whatever the shader's previous value.
        final float AREA_1_BOTTOM_ALPHA = 0f;
        shader.setFloatUniform("uArea1BottomAlpha", AREA_1_BOTTOM_ALPHA);
    }



}
