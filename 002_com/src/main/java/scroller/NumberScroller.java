package scroller;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import app.scroll.rebound.ReboundOverScroller;

/**
 * The vertical scroller of a number wheel. Built with a context only it is the spring scroller
 * (ReboundOverScroller: flings that settle on a chosen position, spring-back past the ends);
 * built with an interpolator it is a plain Scroller decelerating through it, which never
 * overscrolls. Only the Y axis is used.
 */
public final class NumberScroller {
    /** Scroller's own default duration for a scroll without one. */
    private static final int DEFAULT_DURATION = 250;

    private final ReboundOverScroller springScroller;
    private final Scroller plainScroller;

    public NumberScroller(Context context) {
        this.springScroller = new ReboundOverScroller(context, null);
        this.plainScroller = null;
    }

    public NumberScroller(Context context, Interpolator interpolator) {
        this.springScroller = null;
        this.plainScroller = new Scroller(context, interpolator);
    }

    public boolean isFinished() {
        return springScroller != null ? springScroller.isFinished() : plainScroller.isFinished();
    }

    public void abortAnimation() {
        if (springScroller != null) {
            springScroller.abortAnimation();
        } else {
            plainScroller.abortAnimation();
        }
    }

    public boolean computeScrollOffset() {
        return springScroller != null ? springScroller.computeScrollOffset() : plainScroller.computeScrollOffset();
    }

    public int getCurrY() {
        return springScroller != null ? springScroller.getCurrY() : plainScroller.getCurrY();
    }

    public int getFinalY() {
        return springScroller != null ? springScroller.getFinalY() : plainScroller.getFinalY();
    }

    public void setFinalY(int finalY) {
        if (springScroller != null) {
            springScroller.setFinalPosition(finalY);
        } else {
            plainScroller.setFinalY(finalY);
        }
    }

    public void startScroll(int startY, int dy) {
        startScrollWithDuration(startY, dy, DEFAULT_DURATION);
    }

    public void startScrollWithDuration(int startY, int dy, int duration) {
        if (springScroller != null) {
            springScroller.startScroll(0, startY, 0, dy, duration);
        } else {
            plainScroller.startScroll(0, startY, 0, dy, duration);
        }
    }

    public void fling(int startY, int velocityY, int minY, int maxY) {
        if (springScroller != null) {
            springScroller.fling(startY, 0, velocityY, 0, 0, minY, maxY);
        } else {
            plainScroller.fling(0, startY, 0, velocityY, 0, 0, minY, maxY);
        }
    }

    /** Resets the spring scroller's configs before a new fling. */
    public void prepareFling() {
        if (springScroller != null) {
            springScroller.resetScrollConfigs();
        }
    }

    /** How far a fling at this velocity travels before it stops. */
    public int getFlingDistance(int velocityY) {
        if (springScroller != null) {
            return springScroller.getSplineDistanceY(velocityY);
        }
        plainScroller.fling(0, 0, 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        int distance = plainScroller.getFinalY();
        plainScroller.forceFinished(true);
        return distance;
    }

    /**
     * Flings from start so that it comes to rest at finalPosition, within [min, max] plus an
     * overscroll of one item.
     */
    public void flingToPosition(int start, int finalPosition, int velocityY, int min, int max, int itemHeight) {
        if (springScroller != null) {
            springScroller.startScrollPositioning(start, finalPosition, velocityY, min, max, itemHeight);
        } else {
            plainScroller.startScroll(0, start, 0, finalPosition - start);
        }
    }

    /**
     * Springs back into [min, max] from y; false (and nothing starts) when y is already inside.
     */
    public boolean springBack(int y, int min, int max) {
        if (springScroller != null) {
            return springScroller.startBoundedFlingY(y, min, max);
        }
        if (y >= min && y <= max) {
            return false;
        }
        plainScroller.startScroll(0, y, 0, (y < min ? min : max) - y);
        return true;
    }

    public boolean isOverScrolled() {
        return springScroller != null && springScroller.isOverScrolled();
    }
}
