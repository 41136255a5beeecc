/*
 * Copies four named values from one multi-property animator into the imp on each frame, two fade
 * colours and two radii, then redraws. The animator must define FADE, FADE_REVERSE, SCALE and
 * SCALE_REVERSE.
 */
package com.torviria.widget.pageindicator;

import android.animation.ValueAnimator;

import com.torviria.core.utils.VLogUtils;

final class ScaleAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VPageIndicatorImp imp;

    ScaleAnimationUpdateListener(VPageIndicatorImp imp) {
        this.imp = imp;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // A missing property name yields null, and these unboxing casts then throw; the fades must
        // be Integers and the scales Floats.
        imp.fadeColor = (int) valueAnimator.getAnimatedValue("FADE");
        imp.fadeReverseColor = (int) valueAnimator.getAnimatedValue("FADE_REVERSE");
        imp.scaleSelectedRadius = (float) valueAnimator.getAnimatedValue("SCALE");
        imp.scaleOtherRadius = (float) valueAnimator.getAnimatedValue("SCALE_REVERSE");
        imp.invalidate();
        if (VPageIndicatorImp.DEBUG_ENABLED) {
            VLogUtils.d("vpageindicator_6.0.2.1", "mScaleValueAnimator, onAnimationUpdate, mFadeColor = " + imp.fadeColor +
                    ", mFadeReverseColor = " + imp.fadeReverseColor +
                    ", mScaleRadius = " + imp.scaleSelectedRadius +
                    ", mScaleReverseRadius = " + imp.scaleOtherRadius);
        }
    }
}
