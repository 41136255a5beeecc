/*
 * Each animation frame truncates the animated Float to an int, applies it as both layout width and
 * height of the image, then requests layout so the new size takes effect.
 */
package com.vivo.space.ui.gps;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

public final class ImageSizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ImageView imageView;

    public ImageSizeUpdateListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        View imageViewForGpsSignal = this.imageView;
        int dpValue = (int)((Float)valueAnimator.getAnimatedValue()).floatValue();
        // Values of 1 or less, including 0.5, which truncates to 0, become 2, so the image never
        // shrinks below 2 by 2.
        if (dpValue <= 1) {
            imageViewForGpsSignal.getLayoutParams().width = 2;
            imageViewForGpsSignal.getLayoutParams().height = 2;
        } else {
            imageViewForGpsSignal.getLayoutParams().width = dpValue;
            imageViewForGpsSignal.getLayoutParams().height = dpValue;
        }
        imageViewForGpsSignal.requestLayout();
    }
}
