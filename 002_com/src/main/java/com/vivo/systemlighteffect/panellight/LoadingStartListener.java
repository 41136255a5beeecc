/*
 * When its animation starts, asks the given LoadingLightEffect to start its own animation with the
 * argument 2000, chaining the two.
 */
package com.vivo.systemlighteffect.panellight;

import lighteffect.animation.AnimationConfig;

final class LoadingStartListener implements AnimationConfig.StartListener {
    final LoadingLightPaint parent;
    final LoadingLightEffect effect;

    LoadingStartListener(LoadingLightPaint parent, LoadingLightEffect effect) {
        this.parent = parent;
        this.effect = effect;
    }

    @Override
    public final void onStart() {
        this.effect.startAnimation(2000);
    }
}
