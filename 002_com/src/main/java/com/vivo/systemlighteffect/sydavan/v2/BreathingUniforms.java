/*
 * Static helpers that write breathingRate on any RuntimeShader, the uVerCP1 pair on a
 * FlowEffectShader, and a fixed highlight amplitude on a FlowRandomShader.
 */
package com.vivo.systemlighteffect.sydavan.v2;

import android.graphics.RuntimeShader;

import app.cymetia.FlowRandomShader;

public final class BreathingUniforms {

    public static void setBreathingRate(RuntimeShader shader, float rate) {
        shader.setFloatUniform("breathingRate", rate);
    }

    public static void setVerCp1(FlowEffectShader shader, float px, float py) {
        shader.setFloatUniform("uVerCP1", px, py);
    }

    public static void setHighlightWaveAmplitude(FlowRandomShader shader) {
        // Always 20; the constant's name differs from the uniform it fills, and only the uniform
        // name matters to the shader.
        final float DISPLACEMENT_DENSITY = 20f;
        shader.setFloatUniform("uHighlightWaveAmplitude", DISPLACEMENT_DENSITY); //高光位移振幅
    }

}
