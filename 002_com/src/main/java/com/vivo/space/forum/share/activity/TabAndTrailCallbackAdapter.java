/*
 * One adapter for three unrelated callbacks, each casting the stored target to its own type. Tab
 * configuration delegates to ShareMomentAndTextActivity.configureTab with the position. Real-name
 * verification calls NewZoneDetailActivity.onRealNameVerified whatever the result code. Animation
 * updates advance a TrailFlowOuterGrowEffect by the frame and ignore the float value.
 */
package com.vivo.space.forum.share.activity;

import com.torviria.widget.tabs.internal.VTabLayoutInternal;
import com.vivo.space.forum.zone.NewZoneDetailActivity;
import com.vivo.systemlighteffect.edgelight.outergrow.TrailFlowOuterGrowEffect;

import app.anim.SpaceTabLayoutMediator;
import lighteffect.animation.AnimationConfig;
import app.realname.RealNameVerifier;

public final class TabAndTrailCallbackAdapter implements SpaceTabLayoutMediator.TabConfigurator, RealNameVerifier.VerifyResultCallback, AnimationConfig.UpdateListener {
    public final Object target;

    public TabAndTrailCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void configure(VTabLayoutInternal.n_2 tab, int position) {
        ShareMomentAndTextActivity.configureTab((ShareMomentAndTextActivity) target, tab, position);
    }
    @Override
    public void onVerifyResult(int code) {
        NewZoneDetailActivity.onRealNameVerified((NewZoneDetailActivity) target);
    }
    @Override
    public void onUpdate(float value, int frame) {
        TrailFlowOuterGrowEffect.increaseProgress((TrailFlowOuterGrowEffect) target, frame);
    }
}
