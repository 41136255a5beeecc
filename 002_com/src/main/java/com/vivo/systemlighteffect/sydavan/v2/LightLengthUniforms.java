/*
 * Zeroes both components of uLightLength on a FlowEffectShader, with the integer zeros widened to
 * float, and writes the uDifCP2 pair on a FlowRandomShader.
 */
package com.vivo.systemlighteffect.sydavan.v2;

import app.cymetia.FlowRandomShader;

public final class LightLengthUniforms {

    public static void resetLightLength(FlowEffectShader shader) {
        shader.setFloatUniform("uLightLength", 0, 0); // 高光长度
    }

    public static void setDifCp2(FlowRandomShader shader, float px, float py) {
        shader.setFloatUniform("uDifCP2", px, py);
    }


}
