/*
 * Static helpers that write the iResolution width and height, the uVerIndentCP1 pair of a
 * FlowEffectShader, and a fixed uArea2BottomAlpha.
 */
package com.vivo.systemlighteffect.sydavan.v2;

import android.graphics.RuntimeShader;


public final class ResolutionUniforms {

    public static void setResolution(RuntimeShader shader, float width, float height) {
        shader.setFloatUniform("iResolution", width, height); // 宽高
    }

    public static void setVerIndentCp1(FlowEffectShader shader, float px, float py) {
        shader.setFloatUniform("uVerIndentCP1", px, py);
    }

    public static void setArea2BottomAlpha(RuntimeShader shader) {
        // Always 0.4, whatever the caller's state.
        final float AREA_2_BOTTOM_ALPHA = 0.4f;
        shader.setFloatUniform("uArea2BottomAlpha", AREA_2_BOTTOM_ALPHA); //透明度
    }


}
