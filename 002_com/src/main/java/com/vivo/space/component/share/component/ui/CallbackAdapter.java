/*
 * Implements four unrelated callback interfaces in one object and forwards each callback to a
 * static handler, casting the single stored target to that handler's type. The interface an
 * instance is registered for decides what target must be, and any other callback on it throws
 * ClassCastException.
 */
package com.vivo.space.component.share.component.ui;

import com.vivo.space.forum.activity.fragment.FollowFragment;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.systemlighteffect.edgelight.outergrow.TrailFlowOuterGrowEffect;

import app.image2.ImageSaveTask;
import lighteffect.animation.AnimationConfig;
import blur.navigation.BottomNavigationManager;
import app.realname.RealNameVerifier;

/**
 * 统一的回调实现类
 * 按target的类型转发到对应的处理方法
 */
public final class CallbackAdapter implements ImageSaveTask.SaveCallback,
        RealNameVerifier.VerifyResultCallback,
        BottomNavigationManager.BottomNavHeightCallback,
        AnimationConfig.UpdateListener {

    /**
     * The only state; it is read on every callback and must match the type the caller registered
     * this adapter for.
     */
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onVerifyResult(int result) {
        // The result code is not passed on, so every result triggers the same follow action.
        LivePageCoverageCustomView.follow((LivePageCoverageCustomView) this.target);
    }

    @Override
    public void onSaveComplete(String filePath, String message) {
        ShareBasePosterDialog.onPosterSaved((ShareBasePosterDialog) this.target, filePath, message);
    }

    @Override
    public void onHeightReady(int height) {
        FollowFragment.updateBlurPaddingBottom((FollowFragment) this.target, height);
    }

    @Override
    public void onUpdate(float progress, int step) {
        // Only step is forwarded; progress is dropped here.
        TrailFlowOuterGrowEffect.decreaseProgress((TrailFlowOuterGrowEffect) this.target, step);
    }
}
