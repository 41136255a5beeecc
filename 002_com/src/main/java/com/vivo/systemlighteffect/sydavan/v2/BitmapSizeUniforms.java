/*
 * Static helpers that forward their float arguments unchanged to uBitmapSizeSrc, uVerIndentCP2 and
 * uSize. setVerIndentCp2 takes only a FlowEffectShader, while the other two accept any
 * RuntimeShader.
 */
package com.vivo.systemlighteffect.sydavan.v2;

import android.graphics.RuntimeShader;


public final class BitmapSizeUniforms {

    public static void setBitmapSizeSrc(RuntimeShader shader, float width, float height) {
        shader.setFloatUniform("uBitmapSizeSrc", width, height); // 图片的大小
    }

    public static void setVerIndentCp2(FlowEffectShader shader, float px, float py) {
        shader.setFloatUniform("uVerIndentCP2", px, py);
    }

    public static void setSize(RuntimeShader shader, float width, float height) {
        shader.setFloatUniform("uSize", width, height); // 大小
    }

}
