/*
 * Listens to the vertical edge scroller. update copies its current y into currentY and reports it
 * with state 1. stop fires the owner's end notification when the owner is idle and still
 * animating.
 */
package app.slide;

import app.scroll.rebound.ReboundListener;

final class VerticalScrollStateListener implements ReboundListener {
    final WaterSlideEdgeHelper owner;

    VerticalScrollStateListener(WaterSlideEdgeHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void stop() {
        if (this.owner.isIdle() && this.owner.animating) {
            this.owner.notifyAnimationEnd();
        }
    }

    @Override
    public final void update() {
        this.owner.currentY = this.owner.verticalEdgeScroller.getCurrY();
        this.owner.notifyAnimationUpdate(this.owner.currentX, this.owner.currentY, 1);
    }
}
