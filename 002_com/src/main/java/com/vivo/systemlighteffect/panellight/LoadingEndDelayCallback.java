/*
 * Handles the end of an animation in the same way as LoadingEndCallback. It resets the paint's
 * intensity to 0, so spread updates from ShaderFadeListener come out 0 while intensity stays 0,
 * and then calls startWithDelay(2000) on the effect.
 */
package com.vivo.systemlighteffect.panellight;

import lighteffect.animation.AnimationConfig;

final class LoadingEndDelayCallback implements AnimationConfig.EndListener {
    final LoadingLightPaint paint;
    final LoadingLightEffect effect;

    LoadingEndDelayCallback(LoadingLightPaint paint, LoadingLightEffect effect) {
        this.paint = paint;
        this.effect = effect;
    }

    @Override
    public final void onEnd() {
        LoadingLightPaint paint = this.paint;
        paint.intensity = 0.0F;
        effect.startWithDelay(2000);
    }
}
