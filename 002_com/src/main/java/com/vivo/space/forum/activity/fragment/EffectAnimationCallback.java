package com.vivo.space.forum.activity.fragment;

import com.vivo.systemlighteffect.base.BaseLightEffect;
import com.vivo.systemlighteffect.edgelight.TrailFlowInnerGlowEffect;
import com.vivo.systemlighteffect.edgelight.outergrow.FullRandomFlowOuterGrowEffect;

import lighteffect.animation.AnimationConfig;
import result.ResultHelper;

/**
 * One target serves three callbacks, each casting it to a different class, so only the callback
 * matching the constructed target may fire.
 */
public final class EffectAnimationCallback implements ResultHelper.ResultCallback, AnimationConfig.UpdateListener, BaseLightEffect.RedrawListener {
    public final Object target;

    public EffectAnimationCallback(Object object) {
        target = object;
    }

    @Override
    public void onRedraw() {
        FullRandomFlowOuterGrowEffect.refreshGlow((FullRandomFlowOuterGrowEffect) this.target);
    }

    @Override
    public void onResult(int i) {
        // The result code is ignored.
        VideoDetailFragment videoDetailFragment = (VideoDetailFragment) this.target;
        VideoDetailFragment.onCollectClick(videoDetailFragment);
    }

    @Override
    public void onUpdate(float f, int i) {
        // Only the int argument is used; the float is dropped.
        TrailFlowInnerGlowEffect.fadeOutTrail((TrailFlowInnerGlowEffect) this.target, i);
    }
}
