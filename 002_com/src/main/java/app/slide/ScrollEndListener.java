/*
 * Spring end hook for scroll motion. Only an uncanceled finish counts. The end notification also
 * requires the owner to be idle and animating still set, which that notification then clears.
 */
package app.slide;

import spring.SpringAnimation2;

public final class ScrollEndListener implements SpringAnimation2.OnEndListener {
    public final WaterSlideEdgeHelper owner;

    public ScrollEndListener(WaterSlideEdgeHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onSpringEnd(SpringAnimation2 animation, boolean canceled, float value, float velocity) {
        if (!canceled) {
            if (this.owner.isIdle() && this.owner.animating) {
                this.owner.notifyAnimationEnd();
            }
        } else this.owner.getClass();

    }
}
