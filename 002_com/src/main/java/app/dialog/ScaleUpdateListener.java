/*
 * Does the same even scaling as ScaleListener: each animated float becomes both the X and the Y
 * scale of the WrapperDialog's content view when that view exists.
 */
package app.dialog;

import android.animation.ValueAnimator;

final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WrapperDialog target;

    ScaleUpdateListener(WrapperDialog target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Float animatedValue = (Float) animation.getAnimatedValue();
        float scaleFactor = animatedValue;

        if (WrapperDialog.getContentView(target) != null) {
            WrapperDialog.getContentView(target).setScaleX(scaleFactor);
            WrapperDialog.getContentView(target).setScaleY(scaleFactor);
        }
    }
}
