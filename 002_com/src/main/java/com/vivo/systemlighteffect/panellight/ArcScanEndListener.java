/*
 * When the arc scan animation ends, calls setArcMove with false and switchHdrInfo with false and
 * level 1.0 on the owning effect.
 */
package com.vivo.systemlighteffect.panellight;

import lighteffect.animation.AnimationConfig;

final class ArcScanEndListener implements AnimationConfig.EndListener {
    final ArcScanLightEffect effect;

    ArcScanEndListener(ArcScanLightEffect effect) {
        this.effect = effect;
    }

    @Override
    public final void onEnd() {
        ArcScanLightEffect effect = this.effect;
        ArcScanLightEffect.setArcMove(effect, false);
        ArcScanLightEffect.switchHdrInfo(effect, false, 1.0f);
    }
}
