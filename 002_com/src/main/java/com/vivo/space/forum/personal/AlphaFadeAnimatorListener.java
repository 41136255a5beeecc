/*
 * Forces the wrapped view to fully transparent when an animation ends or is cancelled, so an
 * interrupted fade still finishes at alpha 0; a null view is ignored.
 */
package com.vivo.space.forum.personal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AlphaFadeAnimatorListener extends AnimatorListenerAdapter {
    private final View alphaView;

    @Override
    public final void onAnimationCancel(Animator animation) {
        if (alphaView != null) {
            alphaView.setAlpha(0.0F);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (alphaView != null) {
            alphaView.setAlpha(0.0F);
        }
    }

    AlphaFadeAnimatorListener(View alphaView) {
        this.alphaView = alphaView;
    }
}
