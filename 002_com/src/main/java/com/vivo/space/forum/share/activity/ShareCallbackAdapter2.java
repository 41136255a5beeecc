/*
 * One adapter object serving three unrelated callbacks, each casting the stored target to the type
 * it needs. Real-name verification publishes from an AbsSharePostActivity, progress queries read a
 * BaseTopNewProductOnLiveLayout, and value changes update a SmearView's fade. An instance must
 * receive only the callback that matches its target, or the cast throws ClassCastException.
 */
package com.vivo.space.forum.share.activity;

import android.view.KeyEvent;

import com.vivo.space.forum.share.fragment.AbsShareFragment;
import com.vivo.space.widget.newproduct.immersive.BaseTopNewProductOnLiveLayout;
import com.vivo.systemlighteffect.smear.SmearView;

import lighteffect.animation.AnimationConfig;
import progress.ProgressCallback;
import progress.ProgressParams;
import app.realname.RealNameVerifier;

public final class ShareCallbackAdapter2 implements RealNameVerifier.VerifyResultCallback, ProgressCallback, AnimationConfig.ValueListener {
    public final KeyEvent.Callback target;

    public ShareCallbackAdapter2(KeyEvent.Callback target) {
        this.target = target;
    }

    @Override
    public void onVerifyResult(int code) {
        // The verification code is ignored: the post is published (not previewed) on any outcome,
        // and nothing happens without a share fragment.
        AbsShareFragment fragment = ((AbsSharePostActivity) target).getCurFragment();
        if (fragment != null) {
            fragment.publishPost(false);
        }
    }
    @Override
    public Integer getProgress(ProgressParams params) {
        // The progress params are not used. The value comes entirely from the layout.
        return BaseTopNewProductOnLiveLayout.getCurrentProgress((BaseTopNewProductOnLiveLayout) target);
    }
    @Override
    public void onValueChanged2(float value) {
        SmearView.updateFade((SmearView) target, value);
    }
}
