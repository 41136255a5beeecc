/*
 * Default AppBarLayout behavior for VCoordinatorLayout that halts any running fling when a touch
 * goes down or a nested scroll starts. It also ignores nested scroll deltas from a gesture that
 * began while a non-touch nested scroll was in progress. onNestedPreScroll raises
 * nonTouchScrolling when it sees TYPE_NON_TOUCH. onInterceptTouchEvent copies that flag into
 * wasNonTouchScrolling, and the copy gates the super scroll calls. onStopNestedScroll clears both
 * flags.
 */
package com.torviria.widget.vcoordinatorlayout.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.torviria.widget.vcoordinatorlayout.VAppBarLayout;
import com.torviria.widget.vcoordinatorlayout.VCoordinatorLayout;

// 这里实现VCoordinatorLayout中的AppBarLayout默认行为
public class VAppBarLayoutBehavior extends VAppBarLayout.Behavior {

    /*  是否为fling嵌套类型滑动事件  */
    private boolean nonTouchScrolling;
    /*  上一次点击事件时fling嵌套类型滑动事件*/
    private boolean wasNonTouchScrolling;

    public VAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 该方法用于处理CoordinatorLayout拦截的触摸事件
     */
    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        // The casts require the child to be a VAppBarLayout and the parent a VCoordinatorLayout,
        // otherwise a ClassCastException is thrown.
        VAppBarLayout appBarLayout = (VAppBarLayout) child;
        // The snapshot is taken on every intercepted event, before the fling is stopped. A gesture
        // that starts mid-fling therefore keeps wasNonTouchScrolling true until onStopNestedScroll
        // resets it.
        wasNonTouchScrolling = nonTouchScrolling;
        VCoordinatorLayout coordinatorLayout = (VCoordinatorLayout) parent;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {//快速滑动停止控制
            // 当AppBarLayout拦截到ACTION_DOWN事件时，如果使用惯性进行滑动就需要立刻终止当前的运动状态
            stopFling(appBarLayout);
        }
        boolean intercept = super.onInterceptTouchEvent(parent, appBarLayout, ev);
        // When super declines and the coordinator enables app bar interception, the touch is taken
        // only if it lies inside the app bar and the coordinator's app bar is neither idle
        // expanded nor idle collapsed. A null app bar yields false.
        if (!intercept && coordinatorLayout.isAppBarInterceptTouchEvent()) {
            if (!parent.isPointInChildBounds(appBarLayout, (int) ev.getX(), (int) ev.getY())) {
                return false;
            }
            VAppBarLayout scrollAppBarLayout = coordinatorLayout.getAppBarLayout();
            return scrollAppBarLayout != null && !scrollAppBarLayout.isExpandedOrCollapsedIdle();
        }
        return intercept;
    }

    /**
     * 在子view 滚动之前会调用此方法
     */
    @Override
    public final void onNestedPreScroll(
            CoordinatorLayout coordinatorLayout,
            VAppBarLayout appBarLayout,
            View target,
            int dx,
            int dy,
            int[] consumed,
            int type) {
        // The flag is raised even when the super call below is skipped, so a later intercepted
        // event can snapshot it.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nonTouchScrolling = true;
        }
        //触摸时若仍处于fling嵌套滑动，就不执行super方法实现滑动
        if (!wasNonTouchScrolling) {
            super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        }
    }

    @Override
    public final void onNestedScroll(
            CoordinatorLayout coordinatorLayout,
            VAppBarLayout child,
            View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int type,
            @NonNull int[] consumed) {
        if (!wasNonTouchScrolling) {
            super.onNestedScroll(
                    coordinatorLayout,
                    child,
                    target,
                    dxConsumed,
                    dyConsumed,
                    dxUnconsumed,
                    dyUnconsumed,
                    type,
                    consumed);
        }
    }

    @Override
    public final boolean onStartNestedScroll(
            CoordinatorLayout parent,
            VAppBarLayout child,
            View directTargetChild,
            View target,
            int nestedScrollAxes,
            int type) {
        // Halts any fling still moving the app bar before super decides whether to accept the new
        // nested scroll.
        stopFling(child);
        return super.onStartNestedScroll(
                parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public final void onStopNestedScroll(
            CoordinatorLayout coordinatorLayout, VAppBarLayout child, View target, int type) {
        // Both flags are cleared after super finishes, so the next gesture's scroll deltas reach
        // super again.
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        nonTouchScrolling = false;
        wasNonTouchScrolling = false;
    }
}
