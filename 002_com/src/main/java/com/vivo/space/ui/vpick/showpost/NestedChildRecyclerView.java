/*
 * Shows a vertical list inside a NestedParentRecyclerView and passes scrolling over to that
 * parent. Wheel events go to the parent while its checkScrollEnd is false, or while this list is
 * at its top. An upward fling is recorded in fling and measured in onScrolled. When scrolling then
 * stops at the top, the unused part of its distance is sent to the parent as a new fling. The
 * parent is found lazily by walking up the view tree. Under a VivoSpaceTabActivity this list
 * registers once as the parent's ChildScrollListener, so the parent can reset it to the first
 * item.
 */
package com.vivo.space.ui.vpick.showpost;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.ui.vpick.rec.VPickRecViewHolder;
import com.vivo.space.widget.recyclerview.NestedParentRecyclerView;
import app.scroll.FlingPhysics;

public class NestedChildRecyclerView extends HeaderAndFooterRecyclerView implements NestedParentRecyclerView.ChildScrollListener {

    /**
     * Kept from construction only for the VivoSpaceTabActivity checks that decide whether the
     * parent is looked up.
     */
    private Context mContext;

    private FlingPhysics mFlingPhysics;

    /**
     * Scaled velocity of the last upward fling, always negative or 0. Zero means nothing is
     * waiting to be handed to the parent. It is cleared on touch down, on any fling that is not
     * upward or not accepted, and after each handoff check.
     */
    private int mFlingVelocityY;

    /**
     * Cached ancestor, null until findParentRecyclerView finds one; later lookups only run while
     * it is still null.
     */
    private NestedParentRecyclerView mParentRecyclerView;

    /**
     * Its field s must hold a VPickRecViewHolder, or the cast in notifyRecHolder throws a
     * ClassCastException.
     */
    private androidx.activity.result.a_2 mRecHolderCallback;

    /**
     * Set by an accepted upward fling so that the next onScrolled restarts mTotalDy from zero
     * before adding its own dy.
     */
    private boolean mStartFling;

    // fling velocities are scaled by this ratio (1 keeps them as they are)
    private float mScrollRatio = 1f;

    // run after each layout pass, so cards that appear without a scroll are seen too
    private Runnable mOnLayoutCompletedListener;

    // scroll distance accumulated since the last upward fling started
    private int mTotalDy;

    // whether this list has been registered as the parent's scroll listener
    private boolean mScrollListenerAdded;

    public NestedChildRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    /**
     * Walks up the parent chain and returns the nearest NestedParentRecyclerView ancestor, or null
     * once the chain runs out at the root.
     */
    private NestedParentRecyclerView findParentRecyclerView() {
        ViewParent parent = getParent();
        while (!(parent instanceof NestedParentRecyclerView) && parent != null) {
            parent = parent.getParent();
        }
        if (parent instanceof NestedParentRecyclerView) {
            return (NestedParentRecyclerView) parent;
        }
        return null;
    }

    public final void notifyRecHolder() {
        // Does nothing until setRecHolderCallback has supplied a callback.
        androidx.activity.result.a_2 callback = this.mRecHolderCallback;
        if (callback != null) {
            VPickRecViewHolder.onNestedChildEvent((VPickRecViewHolder) callback.s);
        }
    }

    public final boolean isScrollTop() {
        // Also true when the content fits without scrolling or the list is empty, since it cannot
        // then scroll up at all.
        return !canScrollVertically(-1);
    }

    public final void setScrollRatio(float scrollRatio) {
        this.mScrollRatio = scrollRatio;
    }

    public final void setOnLayoutCompletedListener(Runnable listener) {
        this.mOnLayoutCompletedListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The listener runs only after super has laid out the children, so it sees their final
        // positions.
        super.onLayout(changed, l, t, r, b);
        if (this.mOnLayoutCompletedListener != null) {
            this.mOnLayoutCompletedListener.run();
        }
    }

    public final void setRecHolderCallback(androidx.activity.result.a_2 callback) {
        this.mRecHolderCallback = callback;
    }

    @Override // com.vivo.space.widget.recyclerview.NestedParentRecyclerView.ChildScrollListener
    public final void onScrollReset() {
        // Jumps to the first item without animation when the parent calls back through
        // ChildScrollListener.
        scrollToPosition(0);
        LogUtils.debug("NestedChildRecyclerView", "onNoCeil");
    }

    @Override // com.vivo.space.widget.recyclerview.NestedParentRecyclerView.ChildScrollListener
    public final void onScrollEnd() {
        LogUtils.debug("NestedChildRecyclerView", "onCeil");
    }

    @Override // androidx.recyclerview.widget.RecyclerView, android.view.View
    public final boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        // Action 8 and axis 9 are the platform's scroll action and vertical scroll axis. The axis
        // value is negated so that a positive result means moving toward the end of the content.
        if (motionEvent.getAction() == 8) {
            float axisValue = motionEvent.getAxisValue(9) * (-1.0f);
            ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
            // Converts wheel steps into pixels. From API 26 it uses the system scroll factor,
            // otherwise density times 48. For example, an axis value of -1 on a density-3 screen
            // below API 26 gives 144.
            int scaledVerticalScrollFactor = (int) (axisValue * (Build.VERSION.SDK_INT >= 26 ? viewConfiguration.getScaledVerticalScrollFactor() : getContext().getResources().getDisplayMetrics().density * 48.0f));
            if (this.mParentRecyclerView == null) {
                this.mParentRecyclerView = findParentRecyclerView();
            }
            NestedParentRecyclerView nestedParentRecyclerView = this.mParentRecyclerView;
            if (nestedParentRecyclerView != null) {
                boolean zCheckScrollEnd = nestedParentRecyclerView.checkScrollEnd();
                boolean zScrollTop = isScrollTop();
                // Scrolling toward the end goes to the parent until its checkScrollEnd is true.
                // Scrolling back goes to the parent only when this list is already at its top. In
                // every other case the event falls through so this list scrolls itself.
                if ((scaledVerticalScrollFactor > 0 && !zCheckScrollEnd) || (scaledVerticalScrollFactor < 0 && zScrollTop)) {
                    androidx.constraintlayout.widget.b_2.b(scaledVerticalScrollFactor, "dispatchGenericMotionEvent: parent scrollBy dy=",
                            "NestedChildRecyclerView");
                    this.mParentRecyclerView.scrollBy(0, scaledVerticalScrollFactor);
                    // Returning true consumes the event, so this list does not also scroll by the
                    // same amount.
                    return true;
                }
            } else {
                LogUtils.debug("NestedChildRecyclerView", "dispatchGenericMotionEvent: mParentRecyclerView is null");
            }
        }
        return super.dispatchGenericMotionEvent(motionEvent);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Action 0 is touch down. A new touch drops any stored fling, so a finger stop never later
        // triggers a handoff to the parent.
        if (motionEvent != null && motionEvent.getAction() == 0) {
            this.mFlingVelocityY = 0;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override // androidx.recyclerview.widget.RecyclerView
    public final boolean fling(int i, int i2) {
        // A detached list neither flings nor records velocity.
        if (!isAttachedToWindow()) {
            return false;
        }
        // The cast truncates toward zero. With a ratio of 0.5, a velocity of -4001 becomes -2000.
        i = (int) (i * this.mScrollRatio);
        i2 = (int) (i2 * this.mScrollRatio);
        boolean zFling = super.fling(i, i2);
        // Only an accepted fling with negative y velocity is stored. That is a fling toward the
        // top of the list, the direction that can run into the parent.
        if (!zFling || i2 >= 0) {
            this.mFlingVelocityY = 0;
        } else {
            this.mStartFling = true;
            this.mFlingVelocityY = i2;
        }
        return zFling;
    }

    @Override // androidx.recyclerview.widget.RecyclerView
    public final void onScrollStateChanged(int i) {
        super.onScrollStateChanged(i);
        if (i == 0) {
            if (this.mParentRecyclerView == null && (this.mContext instanceof VivoSpaceTabActivity)) {
                this.mParentRecyclerView = findParentRecyclerView();
            }
            // once the list is back at its top, hand the rest of the fling over to the parent
            if (this.mParentRecyclerView != null && isScrollTop() && this.mFlingVelocityY != 0) {
                // The distance the stored velocity would cover is compared with mTotalDy, which is
                // negative after scrolling up. For example, 1200 against -800 leaves 400, and the
                // parent is flung upward at the velocity FlingPhysics gives for 400. If the list
                // already used the whole distance, nothing is passed on.
                double splineFlingDistance = FlingPhysics.getSplineFlingDistance(this.mFlingVelocityY);
                int i2 = this.mTotalDy;
                if (splineFlingDistance > Math.abs(i2)) {
                    this.mParentRecyclerView.fling(0, -FlingPhysics.getSplineFlingVelocity(splineFlingDistance + i2));
                }
                this.mFlingVelocityY = 0;
            }
        }
        super.onScrollStateChanged(i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView
    public final void onScrolled(int i, int i2) {
        super.onScrolled(i, i2);
        if (this.mStartFling) {
            // The first scroll callback after a new fling starts a fresh count, so mTotalDy holds
            // only movement caused by that fling.
            this.mTotalDy = 0;
            this.mStartFling = false;
        }
        // Scrolling up adds negative values, so after an upward fling this total is negative or
        // zero.
        this.mTotalDy += i2;
        // The parent is looked up lazily, and only under a VivoSpaceTabActivity. Because the flag
        // is set here, the scroll listener is registered at most once per found parent.
        if (!this.mScrollListenerAdded && (this.mContext instanceof VivoSpaceTabActivity)) {
            if (this.mParentRecyclerView == null) {
                this.mParentRecyclerView = findParentRecyclerView();
            }
            NestedParentRecyclerView parentRecyclerView = this.mParentRecyclerView;
            if (parentRecyclerView != null) {
                parentRecyclerView.addScrollListener(this);
                this.mScrollListenerAdded = true;
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView, android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        NestedParentRecyclerView nestedParentRecyclerView = this.mParentRecyclerView;
        if (nestedParentRecyclerView != null) {
            nestedParentRecyclerView.checkScrollEnd();
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Builds the FlingPhysics instance from the same context.
     */
    public NestedChildRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.mContext = context;
        this.mFlingPhysics = new FlingPhysics(context);
    }
}
