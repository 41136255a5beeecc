/*
 * Animator listener that sets its view to View.VISIBLE (0) when an animation starts; end, cancel
 * and repeat do nothing, so the view stays shown afterwards.
 */
package com.vivo.space.live.utils;

import android.animation.Animator;
import android.view.View;

public final class ViewShowListener implements Animator.AnimatorListener {
    final View view;

    /**
     * The constructor is package-private, so only code in this package can create one.
     */
    ViewShowListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.view.setVisibility(0);
    }
}
