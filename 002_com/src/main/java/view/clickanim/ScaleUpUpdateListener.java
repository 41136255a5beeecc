/*
 * Per-frame listener for the release animation. It applies the animated alpha and, when scaling is
 * enabled, the scale about the center, then invalidates the view; it mirrors
 * ScaleDownUpdateListener on the release animator.
 */
package view.clickanim;

import android.animation.ValueAnimator;

final class ScaleUpUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final OriginViewClickAnimator owner;

    ScaleUpUpdateListener(OriginViewClickAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (OriginViewClickAnimator.isScaleEnabled(owner)) {
            // The pivot is recomputed on every frame from the current width and height, so a view
            // resized mid-animation still scales about its center.
            OriginViewClickAnimator.getTargetView(owner).setPivotX(OriginViewClickAnimator.getTargetView(owner).getWidth() >> 1);
            OriginViewClickAnimator.getTargetView(owner).setPivotY(OriginViewClickAnimator.getTargetView(owner).getHeight() >> 1);
            OriginViewClickAnimator.getTargetView(owner).setScaleX((float) valueAnimator.getAnimatedValue("scaleX"));
            OriginViewClickAnimator.getTargetView(owner).setScaleY((float) valueAnimator.getAnimatedValue("scaleY"));
        }
        OriginViewClickAnimator.getTargetView(owner).setAlpha((float) valueAnimator.getAnimatedValue("alpha"));
        OriginViewClickAnimator.getTargetView(owner).invalidate();
    }
}
