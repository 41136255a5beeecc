/*
 * Sets view visibility around a StatusHorizontalBar animation. When it starts, the current image
 * and text are shown. When it ends, the next image and text are hidden and the bar's animating
 * state is reset.
 */
package com.vivo.space.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class StatusHorizontalBarAnimatorListener extends AnimatorListenerAdapter {
    StatusHorizontalBarAnimatorListener(StatusHorizontalBar statusHorizontalBar) {
        StatusHorizontalBarAnimatorListener.this.bar = statusHorizontalBar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        StatusHorizontalBar.getNextImageView(bar).setVisibility(View.GONE);
        StatusHorizontalBar.getNextTextView(bar).setVisibility(View.GONE);
        StatusHorizontalBar.resetAnimating(bar);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        StatusHorizontalBar.getCurrentImageView(bar).setVisibility(View.VISIBLE);
        StatusHorizontalBar.getCurrentTextView(bar).setVisibility(View.VISIBLE);
    }

    StatusHorizontalBar bar;
}
