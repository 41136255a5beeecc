package com.vivo.space.live.utils;

import android.animation.Animator;
import android.view.View;

/**
 * Hides the view (GONE) once its slide-out or fade-out ends, the counterpart of
 * ViewShowAnimListener, so a banner that has left the screen takes no room until it is shown again.
 */
public final class AddressItemListener implements Animator.AnimatorListener {
    final View view;

    AddressItemListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
