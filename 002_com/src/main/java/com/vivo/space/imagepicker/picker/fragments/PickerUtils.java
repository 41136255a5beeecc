/*
 * Static helpers that set named float uniforms on shader views and read the picker selection from
 * a Bundle.
 */
package com.vivo.space.imagepicker.picker.fragments;

import android.os.Bundle;

import com.vivo.space.imagepicker.picker.PickerSelection;

import app.cymetia.ShaderEffectView;
import app.cymetia.WavesScanView;

public final class PickerUtils {

    public static void setDownGradientFactor(WavesScanView wavesScanView, float progress) {
        // The uniform name must match the one declared in the view's shader.
        wavesScanView.setFloatUniform("downGradientFactor", progress);
    }

    public static void setOuterRadius(ShaderEffectView shaderEffectView, float outerRadius) {
        shaderEffectView.setFloatUniform("outerRadius", outerRadius);
    }

    public static Object getPickerSelection(Bundle extras) {
        // This class-typed getParcelable needs API 33 or later, and it returns null when the key
        // is missing.
        return extras.getParcelable("selection", PickerSelection.class);
    }
}
