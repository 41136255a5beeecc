/*
 * Runs when a node's appear animation ends. It takes the node's paint out of HDR when its ratio is
 * above 1, then tells the owning effect that the appear has finished.
 */
package com.vivo.systemlighteffect.ambientlight;

import log.util.FreLog;

final class AppearEndListener implements AmbientEffectNode.AnimationEndListener {
    final AmbientLightEffect effect;
    final AmbientEffectNode node;

    @Override
    public final void onAnimationEnd() {
        AmbientEffectNode node = this.node;
        FreLog.logDebug("AmbientLightEffect", "startAppearAnimation onAnimationEnd effectId:" + node.getEffectId() + "; hdrRatio = " + node.getHdrRatio());

        AmbientLightEffect effect = this.effect;
        if (node.getHdrRatio() > 1) {
            node.clearHdr();
        }
        effect.onAppearAnimationEnd();
    }

    AppearEndListener(AmbientLightEffect effect, AmbientEffectNode ambientEffectNode5) {
        this.effect = effect;
        this.node = ambientEffectNode5;
    }
}
