/*
 * Copies each animated float from a ValueAnimator onto the WrapperDialog's content view as its
 * alpha, and skips the frame while that view is null.
 */
package app.dialog;

import android.animation.ValueAnimator;

final class AlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final WrapperDialog target;

    AlphaListener(WrapperDialog target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float alpha = (Float) valueAnimator.getAnimatedValue();
        if (WrapperDialog.getContentView(target) != null) {
            WrapperDialog.getContentView(target).setAlpha(alpha);
        }
    }
}
