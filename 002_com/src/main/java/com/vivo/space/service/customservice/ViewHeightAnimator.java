/*
 * Copies each Integer frame of a ValueAnimator into the view's layout height, leaving alpha and
 * the other layout params unchanged.
 */
package com.vivo.space.service.customservice;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * AnimatorUpdateListener that updates view height.
 */
final class ViewHeightAnimator implements ValueAnimator.AnimatorUpdateListener {
    private final View view;

    ViewHeightAnimator(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must emit Integer values, otherwise this cast throws.
        int height = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
