/*
 * Vertical child list inside a NestedParentRecyclerView that passes leftover upward fling velocity
 * to the parent once it reaches its own top. The parent is found lazily, by walking view ancestors
 * when scrolling or settling, and only when the context is a VivoSpaceTabActivity. onScrolled
 * registers the list once through setChildRecyclerView. Touches stop the parent's scroll. The
 * parent's ceil callbacks tint the tab layout or reset the list fragment.
 */
package com.vivo.space.ui.vpick.listpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.amap.api.col._2sl.p1;
import com.evmerel.account.base.R;
import com.vivo.space.core.widget.recyclerview.HeaderAndFooterRecyclerView;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.widget.recyclerview.NestedParentRecyclerView;

import fling.FlingHelper;
import nestedscroll.NestedScrollManager;

public class NestedChildRecyclerView extends HeaderAndFooterRecyclerView implements NestedParentRecyclerView.CeilStateListener {
    private ChildScrollListener childListener;
    private CeilListener ceilListener;
    private TabCallback tabCallback;
    private Context context;
    private NestedParentRecyclerView parentView;
    private boolean isFlinging;
    /**
     * Sum of dy since the current fling began; negative while moving toward the top.
     */
    private int scrollDistance;
    private FlingHelper flingHelper;
    /**
     * Upward fling velocity waiting for handoff; zeroed on ACTION_DOWN, on any other fling and
     * after a handoff.
     */
    private int flingVelocity;
    // whether this list has been registered with the parent
    private boolean childRegistered;

    /**
     * Marker interface; onNoCeil casts the set listener to
     * VPickListFragment.VPickListFragmentChildListener.
     */
    public interface ChildScrollListener {
    }

    public interface CeilListener {
        void onCeil();
    }

    public NestedChildRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NestedChildRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        flingHelper = new FlingHelper(context);
    }

    public boolean hasNestedParent() {
        return parentView != null;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (!isAttachedToWindow()) {
            return false;
        }
        boolean ret = super.fling(velocityX, velocityY);
        if (ret && velocityY < 0) {
            isFlinging = true;
            flingVelocity = velocityY;
        } else {
            flingVelocity = 0;
        }
        return ret;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            // Outside VivoSpaceTabActivity parentView stays null, so no handoff or registration
            // ever happens.
            if (parentView == null && context instanceof VivoSpaceTabActivity) {
                ViewParent temp = getParent();
                while (!(temp instanceof NestedParentRecyclerView) && temp != null) {
                    temp = temp.getParent();
                }
                parentView = temp instanceof NestedParentRecyclerView ? (NestedParentRecyclerView) temp : null;
            }
            // 子列表滑到顶部后，把剩余的惯性速度交给父列表
            if (parentView != null && !canScrollVertically(-1) && flingVelocity != 0) {
                double totalDis = flingHelper.getSplineFlingDistance(flingVelocity);
                if (totalDis > Math.abs(scrollDistance)) {
                    int leftVelocity = flingHelper.getVelocityByDistance(totalDis + scrollDistance);
                    parentView.fling(0, -leftVelocity);
                }
                flingVelocity = 0;
            }
        }
        super.onScrollStateChanged(state);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The first scroll after a fling restarts the distance count for that fling.
        if (isFlinging) {
            scrollDistance = 0;
            isFlinging = false;
        }
        scrollDistance += dy;
        // 首次滚动时查找外层父列表并注册自身
        if (parentView == null && context instanceof VivoSpaceTabActivity) {
            ViewParent temp = getParent();
            while (!(temp instanceof NestedParentRecyclerView) && temp != null) {
                temp = temp.getParent();
            }
            parentView = temp instanceof NestedParentRecyclerView ? (NestedParentRecyclerView) temp : null;
        }
        // Registers itself once, whichever path found the parent.
        if (!childRegistered && parentView != null) {
            parentView.setChildRecyclerView(this);
            childRegistered = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (parentView == null) {
            return super.onTouchEvent(e);
        } else {
            // Any touch halts a parent fling; at ceil the shared NestedScrollManager state is also
            // reset.
            parentView.stopScroll();
            if (parentView.isCeil()) {
                NestedScrollManager.getInstance().reset();
            }
            return super.onTouchEvent(e);
        }
    }

    @Override
    public void onCeil() {
        if (tabCallback != null) {
            // Requires tabCallback to be a VPickRecommendTabCallback, whose tab view it tints.
            VPickRecommendTabView tabView = ((VPickRecommendTabCallback) tabCallback).tabView;
            tabView.tabLayout.setBackgroundColor(tabView.context.getResources().getColor(2131101585));
        }
        p1.c("NestedChildRecyclerView", "onCeil");
    }

    @Override
    public void onNoCeil() {
        // Returns to the first item, then resets the list fragment and the scroll manager before
        // goScroll; the tab background becomes transparent.
        scrollToPosition(0);
        p1.c("NestedChildRecyclerView", "onNoCeil");
        if (childListener != null) {
            VPickListFragment fragment = ((VPickListFragment.VPickListFragmentChildListener) childListener).fragment;
            fragment.resetListState();
            NestedScrollManager.getInstance().reset();
            fragment.goScroll();
        }
        if (tabCallback != null) {
            VPickRecommendTabView tabView = ((VPickRecommendTabCallback) tabCallback).tabView;
            tabView.tabLayout.setBackgroundColor(tabView.context.getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch cancels any pending velocity handoff.
            flingVelocity = 0;
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isParentAtTop() {
        if (parentView != null) {
            return parentView.isCeil();
        }

        // With no parent found, the list behaves as if the parent were at its top.
        return true;
    }

    public void setChildListener(ChildScrollListener l) {
        childListener = l;
    }

    public void setCeilListener(CeilListener l) {
        ceilListener = l;
    }

    public void setTabCallback(TabCallback l) {
        tabCallback = l;
    }

    public void notifyCeilListener() {
        if (ceilListener != null) {
            ceilListener.onCeil();
        }
    }
    /**
     * Marker interface; onCeil and onNoCeil cast it to VPickRecommendTabCallback.
     */
    public interface TabCallback {
    }
}
