package com.vivo.space.forum.activity.fragment;

import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowVibrancyEffect;

import lighteffect.animation.AnimationConfig;

/**
 * Shared end callback; kind 3 ends the vibrancy outer glow's fade-out with a last frame.
 */
public final class MultiCallbackAdapter implements AnimationConfig.EndListener {
    public final Object target;
    public final int kind;

    public MultiCallbackAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onEnd() {
        // the kind the app creates (3) ends the vibrancy glow
        ((FullFlowOuterGrowVibrancyEffect) target).onAnimationEnd();
    }
}
