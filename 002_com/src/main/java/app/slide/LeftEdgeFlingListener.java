/*
 * Follows a fling's position into currentX and reports each step. Once currentX passes left of
 * minX (rounded), it cancels the fling and hands over to the horizontal edge scroller. The
 * scroller rebounds to minX plus edgeMargin, e.g. 0 plus 28 gives 28, carrying the fling velocity
 * truncated to int. Further frames then come through horizontalStateListener.
 */
package app.slide;

import spring.SpringAnimation2;

public final class LeftEdgeFlingListener implements SpringAnimation2.FlingPositionListener {

    public final WaterSlideEdgeHelper owner;

    public LeftEdgeFlingListener(WaterSlideEdgeHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onPositionUpdate(SpringAnimation2 animation, float position, float velocity) {
        this.owner.currentX = (int) (position + 0.5F);
        this.owner.notifyAnimationUpdate(this.owner.currentX, this.owner.currentY, 1);
        if (this.owner.currentX < (int) (this.owner.minX + 0.5F)) {
            animation.cancel();
            this.owner.horizontalEdgeScroller.startWaterBackX(this.owner.currentX, (int) (this.owner.minX + (float) this.owner.edgeMargin + 0.5F), (int) velocity);
            this.owner.horizontalEdgeScroller.setListener(this.owner.horizontalStateListener);
        }
    }
}
