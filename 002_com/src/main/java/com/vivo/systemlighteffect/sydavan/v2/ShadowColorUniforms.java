/*
 * Writes the three-component uColor of a ShadowEffectShader, which TrailInnerStrokeEffect fills
 * from argbToFloats, and the uVerCP1 pair of a CurveEffectView.
 */
package com.vivo.systemlighteffect.sydavan.v2;

import app.cymetia.CurveEffectView;

public final class ShadowColorUniforms {

    public static void setColor(ShadowEffectShader shader, float r, float g, float b) {
        shader.setFloatUniform("uColor", r, g, b);
    }

    public static void setVerCp1(CurveEffectView shader, float p1, float p2) {
        shader.setFloatUniform("uVerCP1", p1, p2);
    }

}
