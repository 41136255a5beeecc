/*
 * Hands leftover upward fling momentum from this inner list to the enclosing
 * BranotroNestedParentRecyclerView. fling records the upward velocity, and onScrolled sums the
 * distance moved since that fling started. When scrolling goes idle at the top, the spline
 * distance not yet used becomes a new fling on the parent. A new touch-down clears the stored
 * velocity, so stopping the list with a finger ends the handover.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import app.branotro.SplineFlingCalculator;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;

/**
 * Inner list inside an BranotroNestedParentRecyclerView. When an upward fling reaches the top
 * with momentum left over, the rest is handed to the parent as a new fling.
 */
public class BranotroNestedChildRecyclerView extends HeaderAndFooterRecyclerView {
    private SplineFlingCalculator flingHelper;
    private BranotroNestedParentRecyclerView parentRecyclerView;
    /**
     * Sum of dy since the last recorded upward fling; upward movement makes it negative.
     */
    private int scrollOffset;
    /**
     * Set by an upward fling so that the first onScrolled afterwards restarts scrollOffset at
     * zero.
     */
    private boolean hasPendingFling;
    private int pendingFlingVelocity;

    public BranotroNestedChildRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BranotroNestedChildRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        flingHelper = new SplineFlingCalculator(context);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Clearing here means a fling the user stops by touching is not passed to the parent.
            pendingFlingVelocity = 0;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean fling(int velocityX, int velocityY) {
        if (!isAttachedToWindow()) {
            return false;
        }
        boolean ret = super.fling(velocityX, velocityY);
        // Only flings the list accepted that move toward the top (negative velocityY) are
        // remembered; any other fling cancels a pending handover.
        if (ret && velocityY < 0) {
            hasPendingFling = true;
            pendingFlingVelocity = velocityY;
        } else {
            pendingFlingVelocity = 0;
        }
        return ret;
    }

    @Override
    public final void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // The parent is looked up here as well because idle can arrive before any onScrolled
            // has found it.
            if (parentRecyclerView == null) {
                ViewParent vp = getParent();
                while (!(vp instanceof BranotroNestedParentRecyclerView) && vp != null) {
                    vp = vp.getParent();
                }
                parentRecyclerView = vp instanceof BranotroNestedParentRecyclerView ? (BranotroNestedParentRecyclerView) vp : null;
            }
            // 已滑到顶部且仍有剩余惯性时，交给父层继续fling
            if (parentRecyclerView != null
                    && !canScrollVertically(-1)
                    && pendingFlingVelocity != 0) {
                // Example: if the fling would travel 3000 px and the list has already moved up
                // 1200 px (scrollOffset -1200), the remaining 1800 px is turned back into a
                // velocity and flung upward on the parent. If d is no more than the distance
                // moved, nothing is passed on.
                double d = flingHelper.getSplineFlingDistance(pendingFlingVelocity);
                double remainDis = d + (double) scrollOffset;
                double v = flingHelper.getSplineFlingVelocity(remainDis);
                if (d > (double) Math.abs(scrollOffset)) {
                    parentRecyclerView.fling(0, -((int) v));
                }
                pendingFlingVelocity = 0;
            }
        }
        super.onScrollStateChanged(state);
    }

    @Override
    public final void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (hasPendingFling) {
            scrollOffset = 0;
            hasPendingFling = false;
        }
        scrollOffset += dy;
        // The parent is found lazily by walking up the ancestors. If none is an
        // BranotroNestedParentRecyclerView, it stays null and no fling is handed on.
        if (parentRecyclerView == null) {
            ViewParent vp = getParent();
            while (!(vp instanceof BranotroNestedParentRecyclerView) && vp != null) {
                vp = vp.getParent();
            }
            parentRecyclerView = vp instanceof BranotroNestedParentRecyclerView ? (BranotroNestedParentRecyclerView) vp : null;
            return;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        if (parentRecyclerView == null) {
            return super.onTouchEvent(e);
        }
        parentRecyclerView.isAtBottom();
        return super.onTouchEvent(e);
    }
}
