/*
 * Keeps a view visible while an animation runs and after it ends, and forwards start and end to an
 * optional AnimationCallback. ForumVideoProgressView.fadeIn attaches it to its alpha 0-to-1 set.
 * The view and the callback may each be null and are checked before use.
 */
package com.vivo.space.forum.layout.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import video.ui.AnimationCallback;

final class FadeInAnimatorListener extends AnimatorListenerAdapter {
    final View view;
    final AnimationCallback callback;

    FadeInAnimatorListener(View view, AnimationCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        // Visibility is set before the callback runs, so the callback's onEnd already sees the
        // view VISIBLE.
        View view = this.view;
        if (view != null) {
            view.setVisibility(View.VISIBLE);  // 恢复视图为可见
        }

        AnimationCallback callback = this.callback;
        if (callback != null) {
            callback.onEnd();  // 调用回调的动画结束状态
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);

        View view = this.view;
        if (view != null) {
            view.setVisibility(View.VISIBLE);  // 动画开始时，确保视图可见
        }

        AnimationCallback callback = this.callback;
        if (callback != null) {
            callback.onStart();  // 调用回调的动画开始状态
        }
    }
}
