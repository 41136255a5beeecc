/*
 * Zeroes the uLightAlpha uniform of a FlowEffectShader.
 */
package com.vivo.systemlighteffect.sydavan.v2;

public final class LightAlphaUniforms {

    public static void resetLightAlpha(FlowEffectShader shader) {
        shader.setFloatUniform("uLightAlpha", 0f); // 高光得透明度
    }


}
