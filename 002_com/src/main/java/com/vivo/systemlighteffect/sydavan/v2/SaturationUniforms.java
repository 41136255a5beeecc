/*
 * Static helpers grouped by name rather than by target: three write float uniforms (uSaturation,
 * uPos and uClockWise), and one sets the package source on an install session's parameters.
 */
package com.vivo.systemlighteffect.sydavan.v2;

import android.content.pm.PackageInstaller;
import android.graphics.RuntimeShader;

import app.cymetia.FlowRandomShader;

public final class SaturationUniforms {

    public static void setPackageSource(PackageInstaller.SessionParams params) {
        // Passes the value 1 to the session parameters unchanged.
        params.setPackageSource(1);
    }

    public static void setSaturation(RuntimeShader shader, float saturation) {
        shader.setFloatUniform("uSaturation", saturation);
    }

    public static void setPos(FlowEffectShader shader, float px, float py) {
        // Receives the angle fractions from InnerStrokeNode.setPos.
        shader.setFloatUniform("uPos", px, py);
    }

    public static void setClockWise(FlowRandomShader shader, float uClockWise) {
        shader.setFloatUniform("uClockWise", uClockWise); // 顺逆时针
    }


}
