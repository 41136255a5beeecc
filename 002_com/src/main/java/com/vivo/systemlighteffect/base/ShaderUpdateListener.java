/*
 * Refreshes the effect's colour-plate shader on each tick of the repeating shader animation, so
 * colorShader must exist before that animation runs.
 */
package com.vivo.systemlighteffect.base;

import lighteffect.animation.AnimationConfig;

public final class ShaderUpdateListener implements AnimationConfig.ValueListener {
    public final BaseSurfaceLightEffect effect;

    public ShaderUpdateListener(BaseSurfaceLightEffect effect) {
        this.effect = effect;
    }

    @Override
    public final void onValueChanged2(float value) {
        this.effect.colorShader.updateFrame();
    }
}
