/*
 * Writes time on any RuntimeShader, uAlpha on a FlowEffectShader and the uDifCP1 pair on a
 * FlowRandomShader; InnerStrokeNode calls setAlpha with 1.0 at construction and later to change
 * the stroke's opacity.
 */
package com.vivo.systemlighteffect.sydavan.v2;

import android.graphics.RuntimeShader;

import app.cymetia.FlowRandomShader;

public final class TimeUniforms {

    public static void setTime(RuntimeShader shader, float time) {
        shader.setFloatUniform("time", time); // 时间戳
    }

    public static void setAlpha(FlowEffectShader shader, float alpha) {
        shader.setFloatUniform("uAlpha", alpha);
    }

    public static void setDifCp1(FlowRandomShader shader, float px, float py) {
        shader.setFloatUniform("uDifCP1", px, py);
    }


}
