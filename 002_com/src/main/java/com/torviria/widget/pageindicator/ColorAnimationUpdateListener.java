/*
 * Recomputes the imp's long-click background colour on every animation frame, then requests a
 * redraw.
 */
package com.torviria.widget.pageindicator;

import android.animation.ValueAnimator;

final class ColorAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VPageIndicatorImp imp;

    ColorAnimationUpdateListener(VPageIndicatorImp imp) {
        this.imp = imp;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must supply Integer values, or this cast throws ClassCastException.
        imp.currentLongClickBgColor = imp.computeColor(imp.backgroundColor, (Integer) valueAnimator.getAnimatedValue());
        imp.invalidate();
    }
}
