/*
 * Static helpers that each write one uniform by name: one zeroes outAmplitude, one writes the
 * uHorCP2 pair of a FlowEffectShader, and one writes uArea2Bottom on any RuntimeShader.
 */
package com.vivo.systemlighteffect.sydavan.v2;

import android.graphics.RuntimeShader;


public final class AmplitudeUniforms {

    public static void resetAmplitude(RuntimeShader shader) {
        shader.setFloatUniform("outAmplitude", 0f);//展开振幅
    }

    public static void setHorCp2(FlowEffectShader shader, float px, float py) {
        shader.setFloatUniform("uHorCP2", px, py);
    }

    public static void setArea2Bottom(RuntimeShader shader, float uArea2Bottom) {
        shader.setFloatUniform("uArea2Bottom", uArea2Bottom);
    }

}
