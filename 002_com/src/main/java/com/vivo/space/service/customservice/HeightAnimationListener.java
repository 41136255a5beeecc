/*
 * Drives a view's layout height from an integer ValueAnimator and fades the view in step, choosing
 * the fade formula by whether the animation shrinks or grows the view.
 */
package com.vivo.space.service.customservice;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

final class HeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    private final View view;
    private final int startHeight;
    private final int endHeight;

    HeightAnimationListener(View view, int startHeight, int endHeight) {
        this.view = view;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = value;
        view.setLayoutParams(params);
        // Shrinking from 200 to 0 at value 100 gives alpha 100/200 = 0.5; growing from 100 at
        // value 150 gives alpha 100/150, about 0.67.
        if (startHeight > endHeight) {
            view.setAlpha(Math.abs((value * 1.0f) / startHeight));
        } else {
            view.setAlpha(Math.abs((startHeight * 1.0f) / value));
        }
    }
}
