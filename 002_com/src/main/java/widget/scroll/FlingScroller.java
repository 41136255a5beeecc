/*
 * Call startScroll to set the start, distance and duration, then call update on each frame and
 * read getCurrX. update returns false once finished, and it snaps to the final position when the
 * duration has passed. Y never moves, since startScroll sets it to zero. setFinalX retargets a
 * scroll by changing only the distance. finish jumps to the end position, while forceFinished
 * stops where the scroll is.
 */
package widget.scroll;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Scrolls along the x axis over a fixed duration, easing with the given
 * interpolator or, without one, with a precomputed spline curve.
 */
public final class FlingScroller {
    private int startX;
    private int finalX;
    private int finalY;
    private boolean finished;
    private float distance;
    private int duration;
    private long startTime;
    private float durationReciprocal;
    private float distanceY;
    private int currX;
    private int currY;
    private Interpolator interpolator;

    private static float splineScale;
    private static float splineNormalize;
    private static final float[] splineTable;

    static {
        Math.log(0.78);
        Math.log(0.9);
        splineTable = new float[100 + 1];
        float xMin = 0.0f;
        float yMin = 0.0f;
        // For each of 100 steps, bisects for the curve parameter whose x is i/100 within 1e-5,
        // then stores the curve's y at that parameter.
        for (int i = 0; i < 100; i++) {
            final float alpha = i / 100.0f;
            float xMax = 1.0f;
            float x;
            float tx;
            float coef;
            // bisection for the curve parameter whose x matches this step
            while (true) {
                x = xMin + (xMax - xMin) / 2.0f;
                coef = 3.0f * x * (1.0f - x);
                tx = coef * ((1.0f - x) * 0.175f + x * 0.35000002f) + x * x * x;
                if (Math.abs(tx - alpha) < 1.0E-5f) {
                    break;
                }
                if (tx > alpha) {
                    xMax = x;
                } else {
                    xMin = x;
                }
            }
            splineTable[i] = coef * ((1.0f - x) * 0.5f + x) + x * x * x;

            // the time curve is solved as well, its result is not kept
            float yMax = 1.0f;
            float y;
            float dy;
            while (true) {
                y = yMin + (yMax - yMin) / 2.0f;
                coef = 3.0f * y * (1.0f - y);
                dy = coef * ((1.0f - y) * 0.5f + y) + y * y * y;
                if (Math.abs(dy - alpha) < 1.0E-5f) {
                    break;
                }
                if (dy > alpha) {
                    yMax = y;
                } else {
                    yMin = y;
                }
            }
        }
        // The last entry is set directly because the loop stops at step 99.
        splineTable[100] = 1.0f;
        splineScale = 8.0f;
        splineNormalize = 1.0f;
        // splineNormalize must be 1 while computeSpline(1) runs; making it the reciprocal of that
        // result afterwards means computeSpline(1) then returns exactly 1.
        splineNormalize = 1.0f / computeSpline(1.0f);
    }

    /**
     * Starts finished, so update returns false until startScroll or setFinalX is called.
     */
    public FlingScroller(Context context, Interpolator interpolator) {
        ViewConfiguration.getScrollFriction();
        finished = true;
        this.interpolator = interpolator;
        float density = context.getResources().getDisplayMetrics().density;
        ViewConfiguration.getScrollFriction();
    }

    /**
     * Multiplies the input by 8. Inputs below 0.125 use x minus (1 - e^-x), so 0 maps to 0; larger
     * inputs take the other formula. The result is scaled so that an input of 1 maps to 1.
     */
    static float computeSpline(float x) {
        x *= splineScale;
        float y;
        if (x < 1.0f) {
            y = x - (1.0f - (float) Math.exp(-x));
        } else {
            y = androidx.appcompat.graphics.drawable.a_2.a(1.0f, (float) Math.exp(1.0f - x), 0.63212055f, 0.36787945f);
        }
        y *= splineNormalize;
        return y;
    }

    public void finish() {
        currX = finalX;
        currY = finalY;
        finished = true;
    }

    /**
     * Progress is elapsed time divided by the duration, always below 1 in the first branch.
     * Example: duration 200 ms and 50 ms elapsed give 0.25, which is eased, and then currX =
     * startX + round(eased * distance). It also returns true on the call that completes the
     * scroll.
     */
    public boolean update() {
        if (finished) {
            return false;
        }
        int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);

        if (timePassed < duration) {
            float q = timePassed * durationReciprocal;
            if (interpolator == null)
                q = computeSpline(q);
            else
                q = interpolator.getInterpolation(q);
            currX = startX + Math.round(q * distance);
            currY = Math.round(q * distanceY);
        } else {
            currX = finalX;
            currY = finalY;
            finished = true;
        }
        return true;
    }

    public void forceFinished() {
        finished = true;
    }

    public int getCurrX() {
        return currX;
    }

    public int getCurrY() {
        return currY;
    }

    public int getFinalX() {
        return finalX;
    }

    public int getFinalY() {
        return finalY;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Keeps startTime and duration, so the remaining time eases toward the new target. On a
     * scroller whose time has already run out, the next update snaps straight to the new target.
     */
    public void setFinalX(int newX) {
        finalX = newX;
        distance = finalX - startX;
        finished = false;
    }

    /**
     * A duration of 0 makes durationReciprocal infinite, but the first update then finds elapsed
     * time not below 0 and snaps to finalX.
     */
    public void startScroll(int startX, int dx, int duration) {
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        finalX = startX + dx;
        finalY = 0;
        distance = dx;
        distanceY = 0;
        durationReciprocal = 1.0f / this.duration;
        currX = this.startX;
        currY = 0;
    }
}
