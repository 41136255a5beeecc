/*
 * Follows a vertical fling into currentY and checks both vertical limits. Take minY 0, maxY 2274,
 * viewHeight 300 and edgeMargin 28. Falling below 0 cancels the fling and rebounds to 28. Going
 * above 1974 rebounds to 1946. Either way the vertical edge scroller continues with the fling
 * velocity, and verticalStateListener receives its frames.
 */
package app.slide;

import spring.SpringAnimation2;

public final class VerticalEdgeMoveListener implements SpringAnimation2.FlingPositionListener {

    public final WaterSlideEdgeHelper owner;

    public VerticalEdgeMoveListener(WaterSlideEdgeHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onPositionUpdate(SpringAnimation2 animation, float position, float velocity) {
        this.owner.currentY = (int) (position + 0.5F);
        this.owner.notifyAnimationUpdate(this.owner.currentX, this.owner.currentY, 1);
        if (this.owner.currentY < (int) (this.owner.minY + 0.5F) || this.owner.currentY > (int) (this.owner.maxY - (float) this.owner.viewHeight + 0.5F)) {
            animation.cancel();
            if (this.owner.currentY < (int) (this.owner.minY + 0.5F)) {
                this.owner.verticalEdgeScroller.startWaterBackY(this.owner.currentY, (int) (this.owner.minY + (float) this.owner.edgeMargin + 0.5F), (int) velocity);
            } else {
                this.owner.verticalEdgeScroller.startWaterBackY(this.owner.currentY, (int) (this.owner.maxY - (float) this.owner.viewHeight - (float) this.owner.edgeMargin + 0.5F), (int) velocity);
            }

            this.owner.verticalEdgeScroller.setListener(this.owner.verticalStateListener);
        }
    }
}
