package com.google.android.material.search;

import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowVibrancyEffect;

import lighteffect.animation.AnimationConfig;

// Outlined animation callback of the app: the vibrancy outer glow's fade-out (animation 1002,
// 1000 ms) lowers its alpha by each frame's elapsed time.
public final class k_2 implements AnimationConfig.UpdateListener {
    public final FullFlowOuterGrowVibrancyEffect effect;

    public k_2(FullFlowOuterGrowVibrancyEffect effect) {
        this.effect = effect;
    }

    @Override
    public void onUpdate(float value, int frame) {
        FullFlowOuterGrowVibrancyEffect.decreaseAlpha(effect, frame);
    }
}
