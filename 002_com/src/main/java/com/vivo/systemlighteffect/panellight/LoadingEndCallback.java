/*
 * Animation end listener tied to one LoadingLightPaint. When the animation ends, it sets the
 * paint's intensity to 0, which ShaderFadeListener reads as its spread scale, and then calls
 * startWithDelay(2000) on the effect.
 */
package com.vivo.systemlighteffect.panellight;

import lighteffect.animation.AnimationConfig;

final class LoadingEndCallback implements AnimationConfig.EndListener {
    final LoadingLightPaint paint;
    final LoadingLightEffect effect;

    LoadingEndCallback(LoadingLightPaint paint, LoadingLightEffect effect) {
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
