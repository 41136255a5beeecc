/*
 * Sets uShadowSize to a fixed 1.0 on a ShadowEffectShader and writes the caller's uVerCP2 pair on
 * a CurveEffectView.
 */
package com.vivo.systemlighteffect.sydavan.v2;

import app.cymetia.CurveEffectView;

public final class ShadowSizeUniforms {

    public static void setShadowSize(ShadowEffectShader shader) {
        shader.setFloatUniform("uShadowSize", 1.0f);
    }

    public static void setVerCp2(CurveEffectView shader, float p1, float p2) {
        shader.setFloatUniform("uVerCP2", p1, p2);
    }

}
