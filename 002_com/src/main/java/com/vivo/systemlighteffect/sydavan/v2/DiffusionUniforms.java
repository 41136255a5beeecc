/*
 * Static helpers that bind a bitmap shader as the child uInputSrc, write the two-component
 * uLength, and set a fixed uDiffusionHeight.
 */
package com.vivo.systemlighteffect.sydavan.v2;

import android.graphics.BitmapShader;
import android.graphics.RuntimeShader;

import app.cymetia.FlowRandomShader;

public final class DiffusionUniforms {

    public static void setInputSrc(RuntimeShader shader, BitmapShader bs) {
        // Binds a child shader rather than a float, so the shader samples the bitmap through
        // uInputSrc.
        shader.setInputShader("uInputSrc", bs);
    }

    public static void setLength(FlowEffectShader shader, float px, float py) {
        shader.setFloatUniform("uLength", px, py);
    }

    public static void setDiffusionHeight(FlowRandomShader shader) {
        // Always 36 on every call.
        final float DIFFUSION_HEIGHT = 36f;
        shader.setFloatUniform("uDiffusionHeight", DIFFUSION_HEIGHT);
    }

}
