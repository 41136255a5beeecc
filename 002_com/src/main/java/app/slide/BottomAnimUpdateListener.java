/*
 * Feeds each animator frame into the owner's vertical position. The Float value is rounded by
 * adding 0.5 and truncating, so 41.6 becomes 42, stored in currentY and sent to update listeners
 * with state 1.
 */
package app.slide;

import android.animation.ValueAnimator;

public final class BottomAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WaterSlideEdgeHelper owner;

    public BottomAnimUpdateListener(WaterSlideEdgeHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.owner.currentY = (int) ((Float) animator.getAnimatedValue() + 0.5F);
        this.owner.notifyAnimationUpdate(this.owner.currentX, this.owner.currentY, 1);
    }
}
