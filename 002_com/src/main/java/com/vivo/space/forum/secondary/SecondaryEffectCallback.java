/*
 * One wrapped object serves as the error listener and as the animation update and end listener.
 * Each callback casts it to a different class, so an instance only works for the callback that
 * matches what it wraps.
 */
package com.vivo.space.forum.secondary;

import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowPathEffect;
import com.vivo.systemlighteffect.panellight.WavesNoBoundScanLightEffect;

import callbacks.ErrorListener;

import lighteffect.animation.AnimationConfig;

/// Forwards error, animation update and animation end callbacks to the wrapped object.
public final class SecondaryEffectCallback implements ErrorListener, AnimationConfig.UpdateListener, AnimationConfig.EndListener {
    public SecondaryEffectCallback(Object effect) {
        this.effect = effect;
    }

    @Override 
    public void onError(int errorType, String errorString) {
        // The argument order flips here: the message goes before the type.
        ForumSecondaryFragment.showLoadError((ForumSecondaryFragment) effect, errorString, errorType);
    }

    @Override
    public void onEnd() {
        WavesNoBoundScanLightEffect.finishScan((WavesNoBoundScanLightEffect) effect);
    }

    @Override
    public void onUpdate(float progress, int phase) {
        // Progress and phase are ignored; every frame only triggers a redraw.
        FullFlowOuterGrowPathEffect.redrawOnFrame((FullFlowOuterGrowPathEffect) effect);
    }

    public final Object effect;
}
