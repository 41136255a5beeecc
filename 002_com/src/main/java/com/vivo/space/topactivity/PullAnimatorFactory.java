/*
 * Builds the sequential pull-and-bounce animator set used by the pull layout and keeps an optional
 * offset provider. The caller passes one update listener that every step shares. It also passes
 * two lifecycle listeners: one tied to a single step and one tied to the whole set.
 */
package com.vivo.space.topactivity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.vivo.space.R;
import com.vivo.space.lib.base.BaseApplication;

import app.recommend.TopActivityUiBean;
import app.util.AppUtils;

import java.util.ArrayList;

public final class PullAnimatorFactory {

    private TopActivityUiBean mOffsetProvider;
    /**
     * The distance in pixels that each step is measured from, taken from the dp15 resource.
     */
    private int mBounceDistance;

    PullAnimatorFactory() {
        AppUtils.getInstance();
        mBounceDistance = BaseApplication.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.dp15);
    }

    /**
     * A null provider is ignored, so once one is set it cannot be cleared through this method.
     */
    final void setOffsetProvider(TopActivityUiBean provider) {
        if (provider != null) {
            mOffsetProvider = provider;
        }
    }

    /**
     * Uses the provider's activity id as the offset, or 0 when no provider has been set.
     */
    final int getBounceOffset() {
        return hasOffsetProvider() ? mOffsetProvider.getActivityId() : 0;
    }

    final boolean hasOffsetProvider() {
        return mOffsetProvider != null;
    }

    /**
     * The four steps use linear timing and run back to back for 700 ms in all. For example, with a
     * distance of 45 px the values go 0 to 65 over 400 ms, 65 to 45 over 100 ms, 45 to 51 over 100
     * ms, then 51 back to 45 over 100 ms. The open listener is attached only to the third step, so
     * its callbacks fire around that step. The hover listener is on the whole set, so it fires
     * once at the start and once at the end.
     */
    public final AnimatorSet createBounceAnimator(
            ValueAnimator.AnimatorUpdateListener updateListener,
            Animator.AnimatorListener openAnimatorListener, Animator.AnimatorListener hoverAnimatorListener) {
        ValueAnimator pullAnimator = ValueAnimator.ofInt(0, mBounceDistance + 20);
        pullAnimator.setDuration(400);
        pullAnimator.setInterpolator(new LinearInterpolator());
        pullAnimator.addUpdateListener(updateListener);

        ValueAnimator bounceAnimator = ValueAnimator
                .ofInt(mBounceDistance + 20, mBounceDistance);
        bounceAnimator.setDuration(100);
        bounceAnimator.setInterpolator(new LinearInterpolator());
        bounceAnimator.addUpdateListener(updateListener);

        ValueAnimator downAnimator = ValueAnimator
                .ofInt(mBounceDistance, mBounceDistance + 6);
        downAnimator.setDuration(100);
        downAnimator.setInterpolator(new LinearInterpolator());
        downAnimator.addUpdateListener(updateListener);
        downAnimator.addListener(openAnimatorListener);

        ValueAnimator upAnimator = ValueAnimator
                .ofInt(mBounceDistance + 6, mBounceDistance);
        upAnimator.setDuration(100);
        upAnimator.setInterpolator(new LinearInterpolator());
        upAnimator.addUpdateListener(updateListener);

        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        animators.add(pullAnimator);
        animators.add(bounceAnimator);
        animators.add(downAnimator);
        animators.add(upAnimator);
        animatorSet.playSequentially(animators);
        animatorSet.addListener(hoverAnimatorListener);
        return animatorSet;
    }
}
