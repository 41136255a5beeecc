/*
 * Wraps a Kotlin no-argument function as an animator listener, invoking it from both the cancel
 * callback and the end callback so callers run one action once an animation stops.
 */
package com.vivo.space.shop.classify.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.functions.Function0;

public final class AnimatorEndCallback extends AnimatorListenerAdapter {
    final Function0<?> callback;

    AnimatorEndCallback(Function0<?> callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        this.callback.invoke();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.invoke();
    }
}
