/*
 * Cross-fades a StatusHorizontalBar's current and next image and text while an animation runs.
 */
package com.vivo.space.widget;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

final class StatusHorizontalBarAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    StatusHorizontalBarAlphaListener(StatusHorizontalBar statusHorizontalBar) {
        StatusHorizontalBarAlphaListener.this.bar = statusHorizontalBar;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue instanceof Float) {
            // Current views take the animated value and next views take its complement. At 0.25,
            // current views sit at 0.25 alpha and next views at 0.75. Values that are not Float
            // are ignored.
            float f = (Float) animatedValue;
            bar.getCurrentImageView().setAlpha(f);
            bar.getCurrentTextView().setAlpha(f);
            bar.getNextImageView().setAlpha(1.0f - f);
            bar.getNextTextView().setAlpha(1.0f - f);
        }
    }

    StatusHorizontalBar bar;
}
