/*
 * Scales the WrapperDialog's content view evenly on both axes from a float ValueAnimator, and
 * returns early when the view or the animator is null.
 */
package app.dialog;

import android.animation.ValueAnimator;

final class CenterScaleListener implements ValueAnimator.AnimatorUpdateListener {
    final WrapperDialog target;

    CenterScaleListener(WrapperDialog target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (WrapperDialog.getContentView(target) == null || animator == null) {
            return;
        }
        Float animatedValue = (Float) animator.getAnimatedValue();
        // Using the same factor on X and Y keeps the aspect ratio; for example, 0.9 shrinks the
        // view to 90% both ways.
        float scaleFactor = animatedValue;
        WrapperDialog.getContentView(target).setScaleX(scaleFactor);
        WrapperDialog.getContentView(target).setScaleY(scaleFactor);
    }
}
