/*
 * Static helpers that set a fixed startPoint, write the uHorCP1 pair of a FlowEffectShader, and
 * write uArea1Bottom from the caller's value.
 */
package com.vivo.systemlighteffect.sydavan.v2;

import android.graphics.RuntimeShader;


public final class StartPointUniforms {

    public static void setStartPoint(RuntimeShader shader) {
        // Every call writes the same pair, (1.0, 0.33).
        shader.setFloatUniform("startPoint", 1.0f, 0.33f);
    }

    public static void setHorCp1(FlowEffectShader shader, float px, float py) {
        shader.setFloatUniform("uHorCP1", px, py);
    }

    public static void setArea1Bottom(RuntimeShader shader, float uArea1Bottom) {
        shader.setFloatUniform("uArea1Bottom", uArea1Bottom);
    }

}
