/*
 * Listens to the horizontal edge scroller. Each update copies its current x into currentX and
 * reports it with state 1. On stop, a running vertical spring is canceled first so both axes
 * settle together. Then the owner's end notification fires, if the owner is idle and still
 * animating.
 */
package app.slide;

import app.scroll.rebound.ReboundListener;

final class HorizontalScrollStateListener implements ReboundListener {
    final WaterSlideEdgeHelper owner;

    HorizontalScrollStateListener(WaterSlideEdgeHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void stop() {
        if (this.owner.verticalSpring != null && this.owner.verticalSpring.isRunning()) {
            this.owner.verticalSpring.cancel();
        }

        if (this.owner.isIdle() && this.owner.animating) {
            this.owner.notifyAnimationEnd();
        }
    }

    @Override
    public final void update() {
        this.owner.currentX = this.owner.horizontalEdgeScroller.getCurrX();
        this.owner.notifyAnimationUpdate(this.owner.currentX, this.owner.currentY, 1);
    }
}
