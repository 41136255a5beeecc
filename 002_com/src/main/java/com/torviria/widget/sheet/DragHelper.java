package com.torviria.widget.sheet;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * The sheet's drag helper: dragging is the support library's ViewDragHelper; settling is its
 * own, so that a settle can take a given velocity, a given duration or a given curve
 * (setAnimationType) for the next slide. VBottomSheetBehavior steps a settle through
 * continueSettling once a frame.
 */
final class DragHelper {
    /** Settle durations as ViewDragHelper times them. */
    private static final int BASE_SETTLE_DURATION = 256;
    private static final int MAX_SETTLE_DURATION = 600;

    /** The curve of the slide back to the expanded top. */
    static final int ANIMATION_SLIDE_BACK = 1;
    /** The curve of a programmatic hide. */
    static final int ANIMATION_HIDE = 5;

    private static final Interpolator QUINTIC = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };
    private static final Interpolator SLIDE_BACK = new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f);
    private static final Interpolator HIDE = new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f);

    /**
     * What the behavior decides about a drag.
     */
    abstract static class DragCallback {
        public abstract boolean tryCaptureView(@NonNull View child, int pointerId);

        public abstract int clampViewPositionVertical(@NonNull View child, int top, int dy);

        /** The sheet has moved to top, by a drag or a settle. */
        public abstract void onViewPositionChanged(int top, @NonNull View view);

        public abstract void onViewReleased(@NonNull View releasedChild, float xVel, float yVel);

        /** How far the sheet can be dragged; more than 0 lets vertical drags start. */
        public int getViewVerticalDragRange(@NonNull View child) {
            View parent = (View) child.getParent();
            return parent != null ? parent.getHeight() : child.getHeight();
        }
    }

    private final ViewGroup parent;
    private final DragCallback callback;
    private final ViewDragHelper.Callback dragAdapter;
    private ViewDragHelper dragHelper;
    private OverScroller scroller;
    private int animationType;
    private View settlingView;
    /** The view the last drag released and its vertical speed, for settleCapturedViewAt. */
    private View releasedView;
    private float releasedVelocity;

    private DragHelper(ViewGroup parent, DragCallback callback) {
        this.parent = parent;
        this.callback = callback;
        this.dragAdapter = new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return DragHelper.this.callback.tryCaptureView(child, pointerId);
            }

            @Override
            public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
                abortSettle();
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                return DragHelper.this.callback.clampViewPositionVertical(child, top, dy);
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                return child.getLeft();
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return DragHelper.this.callback.getViewVerticalDragRange(child);
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                DragHelper.this.callback.onViewPositionChanged(top, changedView);
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                releasedView = releasedChild;
                releasedVelocity = yvel;
                DragHelper.this.callback.onViewReleased(releasedChild, xvel, yvel);
            }
        };
        this.dragHelper = ViewDragHelper.create(parent, dragAdapter);
        this.scroller = new OverScroller(parent.getContext(), QUINTIC);
    }

    static DragHelper create(@NonNull ViewGroup parent, @NonNull DragCallback callback) {
        return new DragHelper(parent, callback);
    }

    /** Larger values start a drag after a shorter move. */
    void setSensitivity(float sensitivity) {
        dragHelper = ViewDragHelper.create(parent, sensitivity, dragAdapter);
    }

    int getTouchSlop() {
        return dragHelper.getTouchSlop();
    }

    boolean shouldInterceptTouchEvent(@NonNull MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    void processTouchEvent(@NonNull MotionEvent event) {
        dragHelper.processTouchEvent(event);
    }

    void captureChildView(@NonNull View child, int pointerId) {
        abortSettle();
        dragHelper.captureChildView(child, pointerId);
    }

    /** The curve of the next settle only (ANIMATION_SLIDE_BACK, ANIMATION_HIDE). */
    void setAnimationType(int type) {
        animationType = type;
    }

    /** Settles the view the drag just released at the speed it was let go with. */
    boolean settleCapturedViewAt(int left, int top) {
        View view = releasedView != null ? releasedView : dragHelper.getCapturedView();
        return view != null && startSettle(view, left, top, durationFor(view, top, releasedVelocity));
    }

    /** Settles the released view at the given speed (px/s); 0 times it by distance. */
    boolean flingCapturedViewTo(int left, int top, int velocity) {
        View view = releasedView != null ? releasedView : dragHelper.getCapturedView();
        return view != null && startSettle(view, left, top, durationFor(view, top, velocity));
    }

    boolean smoothSlideViewTo(@NonNull View child, int left, int top) {
        return startSettle(child, left, top, durationFor(child, top, 0));
    }

    /** A settle of the given length in ms. */
    boolean slideViewTo(@NonNull View child, int left, int top, int duration) {
        return startSettle(child, left, top, duration);
    }

    boolean settleViewTo(@NonNull View child, int left, int top) {
        return startSettle(child, left, top, durationFor(child, top, 0));
    }

    /**
     * Moves the settling view one frame on. False once it has arrived (or nothing settles).
     */
    boolean continueSettling() {
        View view = settlingView;
        if (view == null) {
            return false;
        }
        boolean more = scroller.computeScrollOffset();
        int x = scroller.getCurrX();
        int y = scroller.getCurrY();
        int dx = x - view.getLeft();
        int dy = y - view.getTop();
        if (dx != 0) {
            ViewCompat.offsetLeftAndRight(view, dx);
        }
        if (dy != 0) {
            ViewCompat.offsetTopAndBottom(view, dy);
        }
        if (dx != 0 || dy != 0) {
            callback.onViewPositionChanged(y, view);
        }
        if (more && x == scroller.getFinalX() && y == scroller.getFinalY()) {
            scroller.abortAnimation();
            more = false;
        }
        if (!more) {
            settlingView = null;
        }
        return more;
    }

    private boolean startSettle(View view, int left, int top, int duration) {
        int dx = left - view.getLeft();
        int dy = top - view.getTop();
        Interpolator curve = animationType == ANIMATION_SLIDE_BACK ? SLIDE_BACK
                : animationType == ANIMATION_HIDE ? HIDE : QUINTIC;
        animationType = 0;
        releasedView = null;
        if (dx == 0 && dy == 0) {
            abortSettle();
            return false;
        }
        scroller.abortAnimation();
        scroller = new OverScroller(parent.getContext(), curve);
        settlingView = view;
        scroller.startScroll(view.getLeft(), view.getTop(), dx, dy, duration);
        return true;
    }

    private void abortSettle() {
        if (settlingView != null) {
            scroller.abortAnimation();
            settlingView = null;
        }
    }

    /**
     * With a speed, the time that speed takes over the distance (times 4, as ViewDragHelper
     * eases it out); without, a base time scaled by the share of the parent travelled.
     */
    private int durationFor(View view, int top, float velocity) {
        int distance = Math.abs(top - view.getTop());
        int duration;
        if (velocity != 0) {
            duration = 4 * Math.round(1000 * Math.abs(distance / velocity));
        } else {
            int range = Math.max(1, parent.getHeight());
            duration = (int) ((distance / (float) range + 1) * BASE_SETTLE_DURATION);
        }
        return Math.min(duration, MAX_SETTLE_DURATION);
    }
}
