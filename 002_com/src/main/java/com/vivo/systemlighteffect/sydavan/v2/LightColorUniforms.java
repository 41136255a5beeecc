/*
 * Writes the three-component uLightColor of a FlowEffectShader and the uAlpha of a FadeShader,
 * passing values through without range checks.
 */
package com.vivo.systemlighteffect.sydavan.v2;

import app.cymetia.FadeShader;

public final class LightColorUniforms {

    public static void setLightColor(FlowEffectShader shader, float px, float py, float pz) {
        shader.setFloatUniform("uLightColor", px, py, pz); // 高光颜色
    }

    public static void setAlpha(FadeShader shader, float alpha) {
        shader.setFloatUniform("uAlpha", alpha); //透明度
    }

}
