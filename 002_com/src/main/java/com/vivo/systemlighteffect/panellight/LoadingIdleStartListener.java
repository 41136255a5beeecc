/*
 * Start callback for a loading animation that does nothing when it fires; it is built with its
 * LoadingLightPaint.
 */
package com.vivo.systemlighteffect.panellight;

import lighteffect.animation.AnimationConfig;

final class LoadingIdleStartListener implements AnimationConfig.StartListener {
    final LoadingLightPaint parent;

    LoadingIdleStartListener(LoadingLightPaint parent) {
        this.parent = parent;
    }

    @Override
    public final void onStart() {
        // Nothing to do when this animation starts
    }
}
