/*
 * A Scroller whose scrolls always last the configured duration, 800 ms by default, whatever
 * duration the caller passes.
 */
package ui.scroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class FixedDurationScroller extends Scroller {
    private int duration = 800;

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int limitedDuration) {
        // limitedDuration is ignored, so setDuration is the only way to change the scroll time.
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    /** ViewPager's own easing (quintic ease-out), for a pager that swaps in this scroller. */
    public static final Interpolator sInterpolator = t -> {
        // For example, t = 0.5 gives x = -0.5 and a result of -0.03125 + 1 = 0.96875, so most of
        // the distance is covered in the first half. t = 0 maps to 0 and t = 1 maps to 1.
        float x = t - 1.0f;
        return x * x * x * x * x + 1.0f;
    };

    public FixedDurationScroller(Context context) {
        super(context);
    }

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
}
