/*
 * Per-frame listener for the press animation. It sets the target view's alpha from the animator's
 * alpha value and, when scaling is enabled, its scale about the view's center, then invalidates
 * the view so the change is drawn.
 */
package view.clickanim;

import android.animation.ValueAnimator;

final class ScaleDownUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final OriginViewClickAnimator owner;

    ScaleDownUpdateListener(OriginViewClickAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (OriginViewClickAnimator.isScaleEnabled(owner)) {
            // Shifting right by one halves the size in whole pixels, e.g. a width of 101 gives a
            // pivot of 50, so the scale is centered.
            OriginViewClickAnimator.getTargetView(owner).setPivotX(OriginViewClickAnimator.getTargetView(owner).getWidth() >> 1);
            OriginViewClickAnimator.getTargetView(owner).setPivotY(OriginViewClickAnimator.getTargetView(owner).getHeight() >> 1);
            OriginViewClickAnimator.getTargetView(owner).setScaleX((float) valueAnimator.getAnimatedValue("scaleX"));
            OriginViewClickAnimator.getTargetView(owner).setScaleY((float) valueAnimator.getAnimatedValue("scaleY"));
        }
        OriginViewClickAnimator.getTargetView(owner).setAlpha((float) valueAnimator.getAnimatedValue("alpha"));
        OriginViewClickAnimator.getTargetView(owner).invalidate();
    }
}
