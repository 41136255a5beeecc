package com.vivo.space.forum.activity;

import android.animation.ValueAnimator;

import com.vivo.space.widget.AnimationGroupView;

import newproduct.animation.NewProductAnimationManager;

/**
 * Update listener keyed by kind. Kind 1, the new product popup's banner animation, hands each
 * frame to NewProductAnimationManager.onGroupAnimationUpdate for the animation group view.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationGroupView view;
    public final int kind;

    public AnimationUpdateListener(AnimationGroupView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        NewProductAnimationManager.onGroupAnimationUpdate(view, animation);
    }
}
