/*
 * For each animation value f, scales the paint's intensity by (1 − f) into the diffusion spread,
 * so intensity 0.8 at f = 0.25 gives 0.6. It also writes an alpha of 0 × (1 − f), which is 0 for
 * every f.
 */
package com.vivo.systemlighteffect.panellight;

import lighteffect.animation.AnimationConfig;

final class ShaderFadeListener implements AnimationConfig.ValueListener {
    final LoadingLightPaint paint;

    ShaderFadeListener(LoadingLightPaint paint) {
        this.paint = paint;
    }

    @Override
    public final void onValueChanged2(float f) {
        LoadingLightPaint paint = this.paint;
        float intensity = paint.intensity;
        float inverse = 1.0F - f;
        LoadingLightPaint.setDiffusionSpread(paint, intensity * inverse);
        LoadingLightPaint.setDiffusionAlpha(paint, 0.0F * inverse);
    }
}
