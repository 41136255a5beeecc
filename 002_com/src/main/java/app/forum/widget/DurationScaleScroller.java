/*
 * A Scroller that runs every scroll over one fixed duration set through setDurationScale,
 * discarding any duration the caller passes.
 */
package app.forum.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class DurationScaleScroller extends Scroller {

    public static final Interpolator DECELERATE_QUINT;

    /**
     * Passed to Scroller as the duration in milliseconds; it is 0 until setDurationScale is
     * called.
     */
    private int mDurationScale;

    static {
        Interpolator interpolator = new Interpolator() {
            @Override
            public final float getInterpolation(float input) {
                // Quintic ease-out, (t - 1)^5 + 1: t = 0 gives 0, t = 0.5 gives 0.96875 and t = 1
                // gives 1, so most of the motion happens early.
                input -= 1.0F;
                return input * input * input * input * input + 1.0F;
            }
        };
        DECELERATE_QUINT = interpolator;
    }

    public DurationScaleScroller(Context context, Interpolator interpolator)
    {
        super(context, interpolator);
    }

    public final void setDurationScale(int durationScale)
    {
        this.mDurationScale = durationScale;
    }

    // 忽略传入的时长，始终使用设置的固定时长
    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration)
    {
        super.startScroll(startX, startY, dx, dy, this.mDurationScale);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy)
    {
        super.startScroll(startX, startY, dx, dy, this.mDurationScale);
    }
}
