/*
 * Writes uOffset, the fraction that InnerStrokeNode.setOffset computes.
 */
package com.vivo.systemlighteffect.sydavan.v2;

public final class OffsetUniforms {

    public static void setOffset(FlowEffectShader shader, float offsetPos) {
        shader.setFloatUniform("uOffset", offsetPos); // 偏移值
    }

}
