/*
 * For each animation value f, sets only the diffusion alpha, to (1 − f) × 0, which is 0 for every
 * f; spread and intensity are left as they are.
 */
package com.vivo.systemlighteffect.panellight;

import lighteffect.animation.AnimationConfig;

final class ShaderFadeOutListener implements AnimationConfig.ValueListener {
    final LoadingLightPaint paint;

    ShaderFadeOutListener(LoadingLightPaint paint) {
        this.paint = paint;
    }

    @Override
    public final void onValueChanged2(float f) {
        LoadingLightPaint paint = this.paint;
        LoadingLightPaint.setDiffusionAlpha(paint, (1.0F - f) * 0.0F);
    }
}
