/*
 * On each animation value, stores the progress as the paint's intensity and passes it on as the
 * diffusion spread. The diffusion alpha it sets works out to zero for any finite progress.
 */
package com.vivo.systemlighteffect.panellight;

import lighteffect.animation.AnimationConfig;

final class LoadingProgressListener implements AnimationConfig.ValueListener {
    final LoadingLightPaint parent;

    LoadingProgressListener(LoadingLightPaint parent) {
        this.parent = parent;
    }

    @Override
    public final void onValueChanged2(float progress) {
        LoadingLightPaint paint = this.parent;
        paint.intensity = progress;

        float alpha = 0.0f - 0.0f * progress;
        LoadingLightPaint.setDiffusionAlpha(paint, alpha);

        LoadingLightPaint.setDiffusionSpread(paint, progress);
    }
}
