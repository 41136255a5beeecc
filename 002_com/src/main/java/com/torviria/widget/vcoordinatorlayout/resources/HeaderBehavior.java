/*
 * Moves a header view up and down inside a CoordinatorLayout by touch drags and flings, through
 * the top/bottom offset kept by the ViewOffsetBehavior base class. Touches are handled only when
 * the parent is a VCoordinatorLayout with expand/collapse dragging enabled. A down event inside a
 * draggable child starts a drag, move events turn finger deltas into scrollHeaderBy calls, and the
 * up event hands the measured velocity to fling. fling runs an OverScroller whose positions a
 * FlingRunnable writes back each animation frame until it ends and calls onFlingFinished. Drags go
 * through setHeaderTopBottomOffset, which clamps them to their range; fling frames go through it
 * with unbounded limits, because the scroller already keeps them in range.
 */
package com.torviria.widget.vcoordinatorlayout.resources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;

import app.collapse.DebugConfig;

import com.torviria.core.utils.VLogUtils;
import com.torviria.widget.vcoordinatorlayout.VCoordinatorLayout;

/**
 * 是VCoordinatorLayout实现底部控件滑动的核心代码
 */
public abstract class HeaderBehavior<V extends View> extends ViewOffsetBehavior<V> {

    private static final String TAG = "HeaderBehavior";

    /**
     * Pending per-frame fling task, kept so that a new fling or stopFling can remove it from the
     * view's queue before anything else is posted.
     */
    protected Runnable flingRunnable;
    /**
     * Created lazily by fling; onInterceptTouchEvent and stopFling abort it while it is still
     * running.
     */
    OverScroller scroller;

    /**
     * Set on a down event only when canDragView allows it and the touch is inside the child;
     * cleared on up or cancel.
     */
    private boolean isBeingDragged;
    /**
     * -1 means no pointer is tracked; a move with no matching pointer index is ignored.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private int lastTouchY;
    /**
     * -1 until the first intercept call reads the scaled touch slop from ViewConfiguration.
     */
    private int touchSlop = -1;
    /**
     * Obtained when a drag starts and recycled on up or cancel, so it is null between gestures.
     */
    private VelocityTracker velocityTracker;

    public HeaderBehavior() {
    }

    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //特加入此变量，表示，在每轮Header被上下拖动时，各轮之间的差值
    //如果系统没有提供Header的offset，就没有即时可用的地方来取，因此采用差值的方法，在Nested那里取该差值，做修正。
    private int headerConsumedY = 0;

    /**
     * Header滚动的实现
     *
     * @param dy        垂直滚动距离，如果在range范围之内，整个header直接使用，如果不在，就看有没有剩余了
     * @param minOffset 负值，是min-offset
     * @param maxOffset 0
     *                  <p>
     *                  此处的scroll表示header的拖动，不是我们的内容拖动
     */
    protected final int scrollHeaderBy(CoordinatorLayout parent, V header, int dy, int minOffset, int maxOffset, int overScrollOffset) {
        // Read through the overridable getter, so a subclass can supply the offset that the range
        // checks below compare against.
        final int curOffset = getTopBottomOffsetForScrollingSibling();
        final boolean debug = DebugConfig.isDebug;

        if (debug) {
            StringBuffer sb = new StringBuffer();
            sb.append("dy  = " + dy + ";");
            sb.append("curOffset  = ").append(curOffset).append(";");
            sb.append("minOffset  = ").append(minOffset).append(";");
            sb.append("maxOffset  = ").append(maxOffset).append(";");
            sb.append("overScrollOffset  = ").append(overScrollOffset).append(";");
            sb.append("newOffsetTo  = ").append(curOffset + (-dy)).append(";");
            VLogUtils.d(TAG, "scroll-pre: sb = " + sb.toString());
        }

        int consumed = 0;

        // Example: minOffset -300, maxOffset 0, no overscroll, curOffset -100 and dy 50 give
        // newOffsetTo -150; setHeaderTopBottomOffset applies -150 and returns 50. With minOffset 0
        // there is no range, and nothing moves.
        if (minOffset != 0 && curOffset >= minOffset) {
            // If we have some scrolling range, and we're currently within it, apply the delta
            int newOffsetTo = -dy + curOffset;
            //这里评估出在上面的newOffsetTo之后允许滚动的范围
            if (overScrollOffset == 0 || curOffset < maxOffset) {
                //minOffset是负值，MathUtils.clamp(offset, min, max)，范围被限制在明确的[-x,0]中
                //返回值是，如果该拖动在此范围可以消耗，那么就是dy；如果不能，则小于dy

                StringBuffer sb = new StringBuffer();
                if (debug) {
                    sb.append("mHeaderConsumedY  = ").append(headerConsumedY).append(";");
                    sb.append("【curOffsetPre  = ").append(getTopBottomOffsetForScrollingSibling()).append(";");
                    sb.append("\tnewOffset-Calc  = ").append(newOffsetTo).append("=【").append(curOffset).append(", ").append(-dy).append("】;");
                    sb.append("\tnewOffset-Real  = {").append(Math.min(newOffsetTo, maxOffset)).append(" <== 【").append(minOffset).append(",").append(maxOffset).append("】};");
                }
                // Math.min caps the target at maxOffset, while the upper bound passed on is
                // widened by overScrollOffset; the call returns 0 if the current offset lies
                // outside that range.
                consumed = setHeaderTopBottomOffset(parent, header, Math.min(newOffsetTo, maxOffset), minOffset, maxOffset + overScrollOffset);
                // consumed is positive when the header moves up, so the running total falls by the
                // same amount.
                headerConsumedY = headerConsumedY + (-1 * consumed);//记录各轮之间的差值
                if (debug) {
                    sb.append("\t【curOffsetAft  = " + getTopBottomOffsetForScrollingSibling() + ";");
                    sb.append("mHeaderConsumedY  = ").append(headerConsumedY).append(";】");
                    sb.append("\tconsumed  = ").append(consumed).append(";");
                    sb.append("\tminOffset  = ").append(minOffset).append(";");
                    sb.append("maxOffset  = ").append(maxOffset).append(";");
                    sb.append("overScrollOffset  = ").append(overScrollOffset).append(";");
                    VLogUtils.d(TAG, "scroll-aft-1: sb = " + sb);
                }

            }

        }

        // Returns 0 when there is no range, when the current offset is below minOffset, or when
        // overscroll is set and the offset has already reached maxOffset.
        return consumed;
    }

    // 停止正在进行的fling
    protected final void stopFling(V view) {
        // The frame task is removed first so that no further frame writes an offset after the
        // scroller is aborted.
        if (flingRunnable != null) {
            view.removeCallbacks(flingRunnable);
            flingRunnable = null;
        }
        if (scroller != null && !scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    /**
     * The default fling range is the full view height; onTouchEvent passes its negative to fling
     * as the lower bound.
     */
    public int getScrollRangeForDragFling(@NonNull V view) {
        return view.getHeight();
    }

    public boolean shouldBlockDrag(@NonNull V child) {
        return false;
    }

    public int getTopBottomOffsetForScrollingSibling() {
        return super.getTopAndBottomOffset();
    }

    /**
     * override me.
     */
    public void onFlingFinished(CoordinatorLayout parent, V layout) {
        // Do nothing
    }

    /**
     * override me
     */
    public boolean canDragView(V view) {
        return false;
    }

    /**
     * override me，默认是当前Header高度的负值
     */
    public int getMaxDragOffset(@NonNull V view) {
        // A header 200 px tall gives -200, which onTouchEvent uses as the drag's minOffset.
        return -view.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
		if (!(parent instanceof VCoordinatorLayout) || !((VCoordinatorLayout) parent).isExpandedCollapsedDragEnable()) {
			return false;
		}
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        // Action 2 is ACTION_MOVE. Once a drag has begun, a move beyond the slop is intercepted:
        // with lastTouchY 400, slop 8 and y 390, the difference of 10 is more than 8, so the event
        // is taken and later events go to onTouchEvent.
        if (ev.getActionMasked() == 2//滑动事件
                && isBeingDragged) {
            if (activePointerId == -1) {
                return false;
            }

            final int pointerIndex = ev.findPointerIndex(activePointerId);
            if (pointerIndex == -1) {
                return false;
            }
            final int y = (int) ev.getY(pointerIndex);
            final int yDiff = Math.abs(y - lastTouchY);
            if (yDiff > touchSlop) {
                lastTouchY = y;
                return true;
            }
        }

        // Action 0 is ACTION_DOWN; the tracked pointer is reset before deciding whether this touch
        // starts a drag.
        if (ev.getActionMasked() == 0) {//初次按下
            activePointerId = -1;
            int touchX = (int) ev.getX();
            int touchY = (int) ev.getY();
            isBeingDragged = canDragView(child) && parent.isPointInChildBounds(child, touchX, touchY);
            if (isBeingDragged) {
                this.lastTouchY = touchY;
                this.activePointerId = ev.getPointerId(0);
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                // A touch during a running fling stops it and intercepts at once, so the same
                // finger continues as a drag.
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation();//正在fling时按下，停止fling
                    return true;
                }
            }
        }

        // Events are recorded here as well, so the velocity on release includes the movement seen
        // before interception.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        //最终返回false
        return false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
		if (!(parent instanceof VCoordinatorLayout) || !((VCoordinatorLayout) parent).isExpandedCollapsedDragEnable()) {
			return false;
		}
        int action = ev.getActionMasked();
        boolean isTouchEnded = false;
        boolean consumedReal = false;
        int pointerIndex;

        if (action == MotionEvent.ACTION_UP) {
            if (velocityTracker != null) {
                velocityTracker.addMovement(ev);
                // A unit of 1000 gives the velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float yvel = velocityTracker.getYVelocity(activePointerId);//是负，上卷
                if (!shouldBlockDrag(child)) {//从是否有滚动、以及是否可以拖动滚动，结合来看
                    // Moving the finger up gives a negative velocity, so the scroller moves the
                    // offset toward the negative range bound.
                    fling(parent, child, -getScrollRangeForDragFling(child), Math.round(yvel));
                }
                // The up event is reported as consumed only when a tracker existed to supply the
                // velocity.
                consumedReal = true;
            }
            isTouchEnded = true;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            isTouchEnded = true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            pointerIndex = ev.findPointerIndex(activePointerId);
            if (pointerIndex == -1) {
                return false;
            }
            final int y = (int) ev.getY(pointerIndex);
            // Moving the finger up gives a positive dy: with lastTouchY 500 and y 480, dy is 20,
            // and scrollHeaderBy aims for the current offset minus 20.
            int dy = lastTouchY - y;//正在上卷
            lastTouchY = y;

            if (!shouldBlockDrag(child)) {//Header不动了，就得动内容，就得block
                // Drags are limited to [getMaxDragOffset, 0] with no overscroll.
                scrollHeaderBy(parent, child, dy, getMaxDragOffset(child), 0, 0);
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            pointerIndex = ev.getActionIndex();
            // When the lifted pointer is at index 0, tracking moves to index 1; otherwise it moves
            // to index 0. lastTouchY is rebased to that pointer, rounded by +0.5, so the next move
            // does not jump.
            activePointerId = ev.getPointerId(pointerIndex == 0 ? 1 : 0);
            lastTouchY = (int) (ev.getY(pointerIndex == 0 ? 1 : 0) + 0.5f);
        }

        // 抬起或取消时重置拖动状态
        if (isTouchEnded) {
            isBeingDragged = false;
            activePointerId = -1;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }

        // After up or cancel the tracker has already been recycled and set to null, so the event
        // is added to it at most once.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        // Stays true for the whole drag, and on the release that started a fling.
        return isBeingDragged || consumedReal;
    }

    // 以给定速度在[minOffset, 0]范围内fling
    final void fling(CoordinatorLayout parent, V layout, int minOffset, int velocityY) {
        if (flingRunnable != null) {
            layout.removeCallbacks(flingRunnable);
            flingRunnable = null;
        }

        if (scroller == null) {
            scroller = new OverScroller(layout.getContext());
        }

        // Only the y axis moves: the scroller starts at the current offset and is bounded between
        // minOffset and 0, with x fixed at 0.
        scroller.fling(
                0, super.getTopAndBottomOffset(), 0, velocityY,
                0, 0, minOffset, 0);

        // If computeScrollOffset returns false, there is nothing to animate, so the finish hook
        // runs at once.
        if (scroller.computeScrollOffset()) {
            flingRunnable = new FlingRunnable(parent, layout);
            ViewCompat.postOnAnimation(layout, flingRunnable);
        } else {
            onFlingFinished(parent, layout);
        }
    }

    private final class FlingRunnable implements Runnable {
        private final CoordinatorLayout coordinatorLayout;
        private final V targetView;

        FlingRunnable(CoordinatorLayout parent, V layout) {
            this.coordinatorLayout = parent;
            this.targetView = layout;
        }

        @Override
        public final void run() {
            if (targetView != null && scroller != null) {
                if (scroller.computeScrollOffset()) {
                    final int y = scroller.getCurrY();
                    // The scroller already keeps y inside the fling range, so the integer extremes
                    // only satisfy the range check and leave the value unclamped.
                    setHeaderTopBottomOffset(coordinatorLayout, targetView, y, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    // Reposts itself for each animation frame until the scroller reports that it
                    // is done.
                    ViewCompat.postOnAnimation(targetView, this);//驱动Runnable转动
                } else {
                    onFlingFinished(coordinatorLayout, targetView);
                }
            }
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int type) {

    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // The comparison is always false, so this behavior never accepts a nested scroll.
        byte bool_rev = 2;
        return bool_rev != 2;//返回false
    }

    @Override
    public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes, type);
        //每轮嵌套滚动开始时清零headerConsumedY
        headerConsumedY = 0;
    }

    /**
     * The third argument is the target offset, not a delta. Example: current -50, target -400,
     * range [-300, 0]; the target is clamped to -300 and applied, and 250 is returned. Returns 0
     * when minOffset is 0, when the current offset lies outside the range, or when nothing
     * changes.
     */
    public int setHeaderTopBottomOffset(CoordinatorLayout coordinatorLayout, V header, int dy, int minOffset, int maxOffset) {
        final int curOffset = super.getTopAndBottomOffset();
        if (minOffset != 0 && curOffset >= minOffset && curOffset <= maxOffset) {
            dy = MathUtils.clamp(dy, minOffset, maxOffset);
            if (curOffset == dy) {
                return 0;
            }

            super.setTopAndBottomOffset(dy);

            int consumed = curOffset - dy;
            return consumed;
        } else {
            return 0;
        }
    }
}
