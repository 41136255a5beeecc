/*
 * Outer vertical list that shares scrolling with a nested child list reached through a wrapped
 * RecommendPageRecyclerAdapter. Until the parent reaches its end, it takes the child's pre-scrolls
 * and flings toward the end. While the child's isScrollTop() is true, it also takes those toward
 * the start. Once the parent is at its end, finger moves and unused fling distance go to the
 * child. checkScrollEnd tracks the end state and tells ChildScrollListeners when it is reached or
 * left, and onBackToTop returns both lists to the start.
 */
package com.vivo.space.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.x_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.ExceptionLogHelper;
import app.scroll.FlingPhysics;
import app.stats.VivoDataReportUtils;

import com.vivo.space.adapter.RecommendPageRecyclerAdapter;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.vpick.showpost.NestedChildRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class NestedParentRecyclerView extends PrimaryRecyclerView {
    /**
     * Set when checkScrollEnd first sees the parent at its end after a child was found. Cleared
     * when the parent can scroll again, or by resetBottomFlag or onBackToTop.
     */
    private boolean bottomReached;
    /**
     * Set the first time getChildRecyclerView finds a child; until then checkScrollEnd sends no
     * listener callbacks.
     */
    private boolean childFound;
    private FlingPhysics flingHelper;
    private boolean flinging;
    /**
     * Velocity of the last accepted fling toward the end, or 0; cleared on touch down and whenever
     * scrolling goes idle.
     */
    private int lastFlingVelocity;
    /**
     * Y of the previous touch event, where 0 means none; reset to 0 by every action except
     * ACTION_MOVE.
     */
    private Float lastTouchY;
    /**
     * Pixels scrolled since the last fling started, measuring how much of that fling the parent
     * used.
     */
    private int scrollOffset;
    ArrayList<ChildScrollListener> scrollListeners;

    public interface ChildScrollListener {
        void onScrollReset();

        void onScrollEnd();
    }

    public NestedParentRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    private void notifyListenersReset() {
        ArrayList<ChildScrollListener> arrayList = this.scrollListeners;
        if (arrayList == null || arrayList.size() <= 0) {
            return;
        }
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList.get(i).onScrollReset();
        }
    }

    /**
     * Searches only inside a HeaderViewListAdapter, so a RecommendPageRecyclerAdapter set while no
     * header or footer views existed is never searched. A found child sets childFound even when it
     * is GONE (visibility 8), but a GONE child is returned as null.
     */
    public final NestedChildRecyclerView getChildRecyclerView() {
        NestedChildRecyclerView child;
        NestedChildRecyclerView nestedChildRecyclerView;
        RecyclerView.Adapter adapter = getAdapter();
        RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter = null;
        if (adapter != null && (adapter instanceof HeaderViewListAdapter)) {
            wrappedAdapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (wrappedAdapter == null || !(wrappedAdapter instanceof RecommendPageRecyclerAdapter) || (child = ((RecommendPageRecyclerAdapter) wrappedAdapter).getNestedRecyclerView()) == null) {
            nestedChildRecyclerView = null;
        } else {
            this.childFound = true;
            nestedChildRecyclerView = child;
            if (child.getVisibility() == 8) {
                return null;
            }
        }
        return nestedChildRecyclerView;
    }

    /**
     * Whether a nested child list has been seen (see getChildRecyclerView).
     */
    public final boolean hasChildRecyclerView() {
        return this.childFound;
    }

    public final boolean checkScrollEnd() {
        boolean z = !canScrollVertically(1);
        x_2.c("isScrollEnd :", "NestedParentRecyclerView", z);
        // Until a child has been found, only the result is returned and the flag and listeners are
        // left alone.
        if (!this.childFound) {
            return z;
        }
        // onScrollEnd fires once per arrival at the end and onScrollReset once per leaving it,
        // because bottomReached records which one was sent last.
        if (z) {
            if (!this.bottomReached) {
                ArrayList<ChildScrollListener> arrayList = this.scrollListeners;
                if (arrayList != null && arrayList.size() > 0) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).onScrollEnd();
                    }
                }
                this.bottomReached = true;
            }
        } else if (this.bottomReached) {
            notifyListenersReset();
            this.bottomReached = false;
        }
        return z;
    }

    public final void resetBottomFlag() {
        this.bottomReached = false;
    }

    public final void addScrollListener(ChildScrollListener childScrollListener) {
        this.scrollListeners.add(childScrollListener);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // ACTION_DOWN (0) clears the remembered fling velocity, so a new gesture starts with none
        // to hand to the child.
        if (motionEvent != null && motionEvent.getAction() == 0) {
            this.lastFlingVelocity = 0;
        }
        // Forgetting the last Y makes onTouchEvent take the next event's Y as its start instead of
        // measuring from an earlier gesture.
        if (motionEvent != null && motionEvent.getAction() != 2) {
            this.lastTouchY = Float.valueOf(0.0f);
        }
        try {
            return super.dispatchTouchEvent(motionEvent);
        } catch (Exception e) {
            ExceptionLogHelper.logException(e, new StringBuilder(" super.dispatchTouchEvent(ev) Exception :"), "NestedParentRecyclerView");
            return false;
        }
    }

    @Override
    public final boolean fling(int i, int i2) {
        boolean fling = super.fling(i, i2);
        // Only a fling that the superclass accepted and that moves toward the end (positive
        // velocity) is remembered for handing to the child.
        if (!fling || i2 <= 0) {
            this.lastFlingVelocity = 0;
        } else {
            this.flinging = true;
            this.lastFlingVelocity = i2;
        }
        return fling;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // When the parent is at its end and the child's isScrollTop() is true, the parent does not
        // intercept, so the touch reaches the child.
        if (checkScrollEnd()) {
            NestedChildRecyclerView childRecyclerView = getChildRecyclerView();
            if (childRecyclerView != null && childRecyclerView.isScrollTop()) {
                LogUtils.debug("NestedParentRecyclerView", " onInterceptTouchEvent  childRecyclerView:");
                return false;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean onNestedFling(View view, float f, float f2, boolean z) {
        return false;
    }

    @Override
    public final boolean onNestedPreFling(View view, float f, float f2) {
        NestedChildRecyclerView childRecyclerView = getChildRecyclerView();
        // The parent takes the fling when it moves toward the end while the parent is not at its
        // end, or toward the start while the child's isScrollTop() is true. It then flings itself
        // with that velocity and reports the fling as consumed.
        boolean z = f2 > 0.0f && !checkScrollEnd();
        boolean z2 = !(f2 >= 0.0f) && childRecyclerView != null && childRecyclerView.isScrollTop();
        if (!z && !z2) {
            return false;
        }
        fling(0, (int) f2);
        return true;
    }

    @Override
    public final void onNestedPreScroll(View view, int i, int i2, int[] iArr) {
        NestedChildRecyclerView childRecyclerView = getChildRecyclerView();
        // Same rule as for flings: the parent scrolls by the whole dy and reports all of it in
        // consumed[1]. Example: child at top and dy = -30 gives scrollBy(0, -30) and iArr[1] =
        // -30.
        boolean z = i2 > 0 && !checkScrollEnd();
        boolean z2 = i2 < 0 && childRecyclerView != null && childRecyclerView.isScrollTop();
        if (z || z2) {
            scrollBy(0, i2);
            if (iArr == null || iArr.length <= 1) {
                return;
            }
            iArr[1] = i2;
        }
    }

    @Override
    public final void onScrollStateChanged(int i) {
        super.onScrollStateChanged(i);
        if (i == 0) {
            // Runs only when an accepted fling toward the end has stopped with the parent at its
            // end.
            if (checkScrollEnd() && this.lastFlingVelocity != 0) {
                this.flingHelper.getClass();
                // Example: if getSplineFlingDistance gives 1200 for the last velocity and the
                // parent scrolled 800 since the fling began, the child is flung with
                // getSplineFlingVelocity(400).
                double splineFlingDistance = FlingPhysics.getSplineFlingDistance(this.lastFlingVelocity);
                int i2 = this.scrollOffset;
                if (splineFlingDistance > i2) {
                    // hand the fling distance the parent could not use over to the child list
                    int splineFlingVelocity = FlingPhysics.getSplineFlingVelocity(splineFlingDistance - i2);
                    NestedChildRecyclerView childRecyclerView = getChildRecyclerView();
                    if (childRecyclerView != null) {
                        childRecyclerView.fling(0, splineFlingVelocity);
                    }
                }
            }
            // The offset and velocity are cleared on every idle, whether or not a hand-off
            // happened.
            this.scrollOffset = 0;
            this.lastFlingVelocity = 0;
            NestedChildRecyclerView childRecyclerView2 = getChildRecyclerView();
            if (childRecyclerView2 != null) {
                childRecyclerView2.notifyRecHolder();
            }
        }
    }

    @Override
    public final void onScrolled(int i, int i2) {
        super.onScrolled(i, i2);
        // While settling after a fling (state 2), the end state is rechecked on each scroll so
        // listeners hear about it during the fling.
        if (getScrollState() == 2) {
            checkScrollEnd();
        }
        // The first scroll after a fling counts from zero; each later dy is then added.
        if (this.flinging) {
            this.scrollOffset = 0;
            this.flinging = false;
        }
        this.scrollOffset += i2;
    }

    @Override
    public final boolean onStartNestedScroll(View view, View view2, int i) {
        // Returning false for other targets keeps this view's pre-scroll and pre-fling handlers
        // from being called for them.
        return view2 instanceof NestedChildRecyclerView;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // A last Y of 0 marks a new run of moves, so the current Y becomes the start and the first
        // delta is 0.
        if (this.lastTouchY.floatValue() == 0.0f) {
            this.lastTouchY = Float.valueOf(motionEvent.getY());
        }
        if (checkScrollEnd()) {
            RecyclerView childRecyclerView = getChildRecyclerView();
            if (childRecyclerView != null) {
                // Once the parent is at its end, the finger movement since the last event scrolls
                // the child. Example: last Y 500 and current Y 460 give
                // childRecyclerView.scrollBy(0, 40).
                int floatValue = (int) (this.lastTouchY.floatValue() - motionEvent.getY());
                if (floatValue != 0) {
                    childRecyclerView.scrollBy(0, floatValue);
                }
            }
        }
        this.lastTouchY = Float.valueOf(motionEvent.getY());
        try {
            return super.onTouchEvent(motionEvent);
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * For lists longer than 5 items, the parent first jumps to position 5 when the last visible
     * item lies past 5, so the smooth scroll to 0 covers only a few items.
     */
    public final void onBackToTop() {
        int findLastVisibleItemPosition;
        RecyclerView childRecyclerView = getChildRecyclerView();
        if (childRecyclerView != null) {
            // When the child was reached at the parent's end, the child jumps to its first item at
            // once and the parent's jump and smooth scroll run 5 ms later. The flag is then
            // cleared, listeners are told, and an event is reported.
            if (this.bottomReached) {
                childRecyclerView.scrollToPosition(0);
                postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (NestedParentRecyclerView.this.getAdapter() != null && NestedParentRecyclerView.this.getAdapter().getItemCount() > 5) {
                            NestedParentRecyclerView.this.scrollToPosition(5);
                        }
                        NestedParentRecyclerView.this.scrollToTopIfNotOverScrolled();
                    }
                }, 5L);
                this.bottomReached = false;
                notifyListenersReset();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("pageid", "017");
                VivoDataReportUtils.reportImmediateEvent("00024|077", hashMap);
                return;
            }
            if (getAdapter() != null && getAdapter().getItemCount() > 5) {
                RecyclerView.LayoutManager layoutManager = this.layoutManager;
                if ((layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() : 0) > 5) {
                    scrollToPosition(5);
                }
            }
            scrollToTopIfNotOverScrolled();
            return;
        }
        if (getAdapter() != null && getAdapter().getItemCount() > 5) {
            RecyclerView.LayoutManager layoutManager2 = this.layoutManager;
            if (layoutManager2 instanceof LinearLayoutManager) {
                findLastVisibleItemPosition = ((LinearLayoutManager) layoutManager2).findLastVisibleItemPosition();
            } else {
                findLastVisibleItemPosition = 0;
            }
            if (findLastVisibleItemPosition > 5) {
                scrollToPosition(5);
            }
        }
        scrollToTopIfNotOverScrolled();
    }

    public NestedParentRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.lastTouchY = Float.valueOf(0.0f);
        this.scrollOffset = 0;
        this.flinging = false;
        this.lastFlingVelocity = 0;
        this.bottomReached = false;
        this.childFound = false;
        this.scrollListeners = new ArrayList<>();
        this.flingHelper = new FlingPhysics(context);
        // Vertical scrolling of the parent is refused while a child exists and is either flinging
        // (state 2) or not at its top, so drags go to the child until it returns to the top.
        setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public final boolean canScrollVertically() {
                NestedChildRecyclerView childRecyclerView = NestedParentRecyclerView.this.getChildRecyclerView();
                return (childRecyclerView == null || childRecyclerView.getScrollState() != 2) && (childRecyclerView == null || childRecyclerView.isScrollTop());
            }
        });
    }
}
