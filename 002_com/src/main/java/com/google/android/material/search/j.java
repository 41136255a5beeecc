package com.google.android.material.search;

import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowVibrancyEffect;

import lighteffect.animation.AnimationConfig;

// Outlined animation callback of the app: the vibrancy outer glow's fade-in (animation 1001, 350 ms)
// raises its alpha by each frame's elapsed time.
public final class j implements AnimationConfig.UpdateListener {
    public final FullFlowOuterGrowVibrancyEffect effect;

    public j(FullFlowOuterGrowVibrancyEffect effect) {
        this.effect = effect;
    }

    @Override
    public void onUpdate(float value, int frame) {
        FullFlowOuterGrowVibrancyEffect.increaseAlpha(effect, frame);
    }
}
