/*
 * Writes uShadowIntensity on a ShadowEffectShader, which TrailInnerStrokeEffect.configure sets to
 * 0.1, and the uHorCP2 pair on a CurveEffectView.
 */
package com.vivo.systemlighteffect.sydavan.v2;

import app.cymetia.CurveEffectView;

public final class ShadowIntensityUniforms {

    public static void setShadowIntensity(ShadowEffectShader shader, float intensity) {
        shader.setFloatUniform("uShadowIntensity", intensity);
    }

    public static void setHorCp2(CurveEffectView shader, float p1, float p2) {
        shader.setFloatUniform("uHorCP2", p1, p2);
    }

}
