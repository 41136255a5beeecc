/*
 * Runs the stored ToastRemovalAction when its animator ends; Android also calls onAnimationEnd
 * after a cancel, so a cancelled animation runs the action too.
 */
package com.vivo.space.forum.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.vivo.space.forum.share.helper.ToastRemovalAction;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    final ToastRemovalAction endAction;

    AnimationEndListener(ToastRemovalAction endAction) {

        super();
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        endAction.invoke();
    }
}
