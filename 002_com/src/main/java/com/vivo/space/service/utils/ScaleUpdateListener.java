/*
 * Copies each animated float from a ValueAnimator into the view's X and Y scale equally;
 * ScrollToEndUtil uses it for its 1.0 to 0.9 press scaling.
 */
package com.vivo.space.service.utils;

import android.animation.ValueAnimator;
import android.view.View;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public ScaleUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
