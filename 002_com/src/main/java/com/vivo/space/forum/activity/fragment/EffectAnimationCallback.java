/*
 * One adapter serves three unrelated callbacks, each casting the single target to its own class. A
 * verification result triggers the collect action on a video detail fragment, an animation update
 * fades a glow trail, and a bounds change rebuilds an outer-glow mesh. Nothing records which role
 * an instance plays, so a mismatched target fails at the cast.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.systemlighteffect.base.BaseLightEffect;
import com.vivo.systemlighteffect.edgelight.TrailFlowInnerGlowEffect;
import com.vivo.systemlighteffect.edgelight.outergrow.FullRandomFlowOuterGrowEffect;

import app.realname.RealNameVerifier;
import lighteffect.animation.AnimationConfig;

public final class EffectAnimationCallback implements RealNameVerifier.ResultCallback, AnimationConfig.UpdateListener, BaseLightEffect.RedrawListener {
    public final Object target;

    public EffectAnimationCallback(Object object) {
        target = object;
    }

    @Override
    public void onBoundsChanged() {
        // New bounds rebuild the glow's mesh.
        FullRandomFlowOuterGrowEffect.applyMesh((FullRandomFlowOuterGrowEffect) this.target);
    }

    @Override
    public void onResult(int i) {
        VideoDetailFragment videoDetailFragment = (VideoDetailFragment) this.target;
        // The result code i is not inspected; every result leads to onCollectClick.
        VideoDetailFragment.onCollectClick(videoDetailFragment);
    }

    @Override
    public void onUpdate(float f, int i) {
        // Only the int argument reaches fadeOutTrail; the float is dropped.
        TrailFlowInnerGlowEffect.fadeOutTrail((TrailFlowInnerGlowEffect) this.target, i);
    }
}
