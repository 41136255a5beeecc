/*
 * Applies each float frame of a ValueAnimator as equal X and Y scale on the WrapperDialog's
 * content view, and skips frames while that view is null.
 */
package app.dialog;

import android.animation.ValueAnimator;

final class ScaleListener implements ValueAnimator.AnimatorUpdateListener {
    final WrapperDialog target;

    ScaleListener(WrapperDialog target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator value) {
        float scaleFactor = (float) value.getAnimatedValue();
        if (WrapperDialog.getContentView(target) != null) {
            WrapperDialog.getContentView(target).setScaleX(scaleFactor);
            WrapperDialog.getContentView(target).setScaleY(scaleFactor);
        }
    }
}
