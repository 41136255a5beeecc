/*
 * End callback for a loading animation that does nothing when it fires; it is built with its
 * LoadingLightPaint.
 */
package com.vivo.systemlighteffect.panellight;

import lighteffect.animation.AnimationConfig;

final class LoadingEndListener implements AnimationConfig.EndListener {
    final LoadingLightPaint parent;

    LoadingEndListener(LoadingLightPaint parent) {
        this.parent = parent;
    }

    @Override
    public final void onEnd() {
        // Nothing to do when this animation ends
    }
}
