/*
 * A vertical list whose adapter item at position 1 holds a child RecyclerView, and which makes the
 * two lists scroll as one. The parent's layout manager scrolls only while the child is at its top.
 * Once the parent reaches its bottom, drags are forwarded to the child. While the parent can still
 * move, it takes the child's nested pre-scrolls and pre-flings. A downward fling of the parent is
 * tracked through fling, onScrolled and onScrollStateChanged, and the distance the parent could
 * not use goes to the child as a new fling when the parent stops at its bottom.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cashier.ErrorLogUtil;
import app.branotro.SplineFlingCalculator;
import com.vivo.space.branotro.R;
import com.vivo.space.lib.utils.LogUtils;

public class BranotroNestedParentRecyclerView extends RecyclerView {
    protected LayoutManager layoutManager;
    /**
     * Last Y seen in onTouchEvent; 0 marks it as unseeded, and dispatchTouchEvent resets it to 0
     * on every non-move event.
     */
    private Float lastTouchY = 0.0F;
    /**
     * Pixels scrolled since the current downward fling began, compared with the fling's spline
     * distance when scrolling stops.
     */
    private int scrolledDistance = 0;
    /**
     * Set by a successful downward fling so that the next onScrolled restarts the distance count.
     */
    private boolean pendingFling = false;
    /**
     * Velocity of the last downward fling still to be handed to the child; 0 means there is none.
     */
    private int flingVelocity = 0;
    private SplineFlingCalculator flingHelper;

    public BranotroNestedParentRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BranotroNestedParentRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        flingHelper = new SplineFlingCalculator(context);
        // Vertical scrolling is allowed only when no child list is bound or the child is back at
        // its top, so the child returns to its top before the parent moves.
        setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                RecyclerView childRecyclerView = findChildRecyclerView();
                return childRecyclerView == null || !childRecyclerView.canScrollVertically(-1);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A reset value is seeded with the current Y, so the first event after a down or up gives
        // a delta of 0.
        if (lastTouchY.floatValue() == 0.0f) {
            lastTouchY = e.getY();
        }
        // Once the parent is at its bottom, drags move the child directly by the same distance.
        if (isAtBottom()) {
            RecyclerView childRecyclerView = findChildRecyclerView();
            if (childRecyclerView != null) {
                // Finger movement since the last event, positive when the finger moves up: last
                // 500 and now 470 scroll the child 30 toward its end.
                int velocity = (int) (lastTouchY.floatValue() - e.getY());
                if (velocity != 0) {
                    childRecyclerView.scrollBy(0, velocity);
                }
            }
        }
        lastTouchY = e.getY();
        // Exceptions from the base handler are swallowed and reported as unhandled.
        try {
            return super.onTouchEvent(e);
        } catch (Exception e2) {
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Action 0 is ACTION_DOWN, so a new gesture drops any fling velocity left from before.
        if (ev != null && ev.getAction() == 0) {
            flingVelocity = 0;
        }
        // Any action other than ACTION_MOVE (2) clears lastTouchY, so only move events can scroll
        // the child in onTouchEvent.
        if (ev != null && ev.getAction() != 2) {
            lastTouchY = 0.0f;
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder(" super.dispatchTouchEvent(ev) Exception :"), "BranotroNestedParentRecyclerView");
            return false;
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean fling = super.fling(velocityX, velocityY);
        // 记录向下惯性滑动的速度，滑到底部后交给子RecyclerView继续滑动
        if (fling && velocityY > 0) {
            pendingFling = true;
            flingVelocity = velocityY;
        } else {
            // Upward or refused flings clear the velocity, so nothing is handed on when scrolling
            // stops.
            flingVelocity = 0;
        }
        return fling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // 如果自身不能向上滑动，则检查子RecyclerView是否可以向上滑动
        if (!canScrollVertically(-1)) {
            RecyclerView childRecyclerView = findChildRecyclerView();

            if (childRecyclerView != null && childRecyclerView.canScrollVertically(-1)) {
                // 让父RecyclerView不拦截，让子RecyclerView先处理向上滑动的手势
                LogUtils.debug("BranotroNestedParentRecyclerView", " onInterceptTouchEvent  childRecyclerView:");
                return false;
            }
        }


        // 判断当前是否滑动到底部
        if (isAtBottom()) {
            // At the bottom the parent never intercepts, which leaves the gesture to the child.
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 处理嵌套滚动时的惯性滑动（第一个 RecyclerView的惯性滑动）。
     *
     * @param target    触发嵌套滚动的视图。
     * @param velocityX 水平方向的速度（本例中未使用）。
     * @param velocityY 垂直方向的速度，用于控制惯性滑动。
     * @return 如果父 RecyclerView 处理了惯性滑动，则返回 true；否则返回 false。
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // 获取子 RecyclerView 实例
        RecyclerView childRecyclerView = findChildRecyclerView();
        // 判断父 RecyclerView 是否能继续向下滚动
        boolean parentCanScrollDown = velocityY > 0 && !isAtBottom();
        // 判断父 RecyclerView 是否能继续向上滚动
        boolean parentCanScrollUp = !(velocityY >= 0) && childRecyclerView != null && !childRecyclerView.canScrollVertically(-1);

        // 如果父 RecyclerView 可以向下或向上滚动，则使用父 RecyclerView 的 fling 方法处理惯性滑动
        if (parentCanScrollDown || parentCanScrollUp) {
            // Calling this view's own fling also records a downward velocity for the later
            // handover, and returning true keeps the child from flinging.
            fling(0, (int) velocityY);
            return true;
        }
        // 如果都不能滚动，则不处理，交给其他组件处理
        return false;
    }

    /**
     * 处理嵌套滚动过程中的滚动距离分配。
     *
     * @param target   触发嵌套滚动的视图。
     * @param dx       水平滚动距离。
     * @param dy       垂直滚动距离。
     * @param consumed 用于保存滚动被消耗的数组。
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // 获取子 RecyclerView 的实例
        RecyclerView childRecyclerView = findChildRecyclerView();

        // 检查父 RecyclerView 是否还能向下滚动
        final boolean parentCanScrollDown = dy > 0 && !isAtBottom();

        // 检查父 RecyclerView 是否还能向上滚动
        final boolean parentCanScrollUp = dy < 0 && childRecyclerView != null && !childRecyclerView.canScrollVertically(-1);
        // The whole dy is reported as consumed, so the child scrolls none of it: a drag of 40
        // while the parent is above its bottom moves only the parent, by 40.
        if (parentCanScrollDown || parentCanScrollUp) {
            // 使父 RecyclerView 滚动
            scrollBy(0, dy);

            // 更新消耗的滚动距离
            if (consumed != null && consumed.length > 1) {
                consumed[1] = dy;
            }
        }
    }


    /**
     * 当父RecyclerView的滚动状态发生变化时调用此方法。
     * 此方法主要用于处理滚动到底部后，子RecyclerView的惯性滑动逻辑。
     *
     * @param newState 滚动状态的新值，可能的值包括：SCROLL_STATE_IDLE、SCROLL_STATE_DRAGGING、SCROLL_STATE_SETTLING
     */
    @Override
    public void onScrollStateChanged(int newState) {
        super.onScrollStateChanged(newState);
        if (newState == SCROLL_STATE_IDLE) {
            if (isAtBottom()) {
                if (flingVelocity != 0) {
                    // Total distance the recorded velocity would travel, taken from the spline
                    // calculator.
                    double vvVal = flingHelper.getSplineFlingDistance(flingVelocity);
                    // 第一个RV是否没有滑动完成
                    if (vvVal > scrolledDistance) {
                        // The child gets a velocity for the unused remainder: if the fling covers
                        // 2000 px and the parent scrolled 1200, the child flings with the velocity
                        // for 800.
                        int childFlingVelocity = flingHelper.getSplineFlingVelocity(vvVal - scrolledDistance);
                        RecyclerView childRecyclerView = findChildRecyclerView();
                        if (childRecyclerView != null) {
                            childRecyclerView.fling(0, childFlingVelocity);
                        }
                    }
                }
            }
            // Both counters reset on every idle state, whether or not a handover happened.
            scrolledDistance = 0;
            flingVelocity = 0;
        }
    }


    /**
     * 当视图滚动时调用此方法。
     * 该方法主要用于获取和累计滚动的距离，以便处理滚动到底部后的惯性滑动逻辑。
     *
     * @param dx 滚动视图的水平距离。
     * @param dy 滚动视图的垂直距离。
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (getScrollState() == SCROLL_STATE_SETTLING) {
            isAtBottom();
        }
        // The first scroll after a fling restarts the count, and its own dy is then added, so the
        // count covers the whole fling.
        if (pendingFling) {
            scrolledDistance = 0;
            pendingFling = false;
        }
        scrolledDistance += dy;
    }

    /**
     * 当 fling 操作发生时调用此方法。
     *
     * @param velocityX x轴方向上的速度
     * @param velocityY y轴方向上的速度
     * @param consumed 是否消费了这个事件
     * @return 返回false
     */
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Post-fling is never consumed here; the parent takes flings only in onNestedPreFling.
        return false;
    }

    /**
     * Looks up the view with id recyclerview inside the holder at adapter position 1 and returns
     * null while that position has no bound holder; every caller treats null as no child.
     */
    public final BranotroNestedChildRecyclerView findChildRecyclerView() {
        ViewHolder viewHolder = findViewHolderForAdapterPosition(1);
        BranotroNestedChildRecyclerView childRecyclerView = null;
        if (viewHolder != null) {
            childRecyclerView = viewHolder.itemView.findViewById(R.id.recyclerview);
            LogUtils.debug("BranotroNestedParentRecyclerView", "findChildRecyclerView" + childRecyclerView);
        } else {
            LogUtils.debug("BranotroNestedParentRecyclerView", "findChildRecyclerView = null ");
        }
        return childRecyclerView;
    }

    /**
     * 判断当前RecyclerView是否已滑动到底部，即不能再向下滚动。
     * @return 返回true，表示当前视图已在底部。
     */
    public final boolean isAtBottom() {
        return !canScrollVertically(1);
    }

    // 嵌套滚动的关键方法
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Only scrolls started by BranotroNestedChildRecyclerView are coordinated with this
        // parent.
        if (target instanceof BranotroNestedChildRecyclerView) {
            return true;
        }
        return false;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // The stored manager is used on detach to remove all its child views.
        this.layoutManager = layout;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (layoutManager != null) {
            layoutManager.removeAllViews();
        }
    }
}
