/*
 * Wraps one scrollable child (a RecyclerView, NestedScrollView or ViewPager2) in a LinearLayout
 * that acts as its nested-scroll parent, shifting the child past its edges with damped translation
 * and animating it back with a ReboundOverScroller. The child's nested scroll events arrive in
 * order: onNestedPreScroll first takes back any existing over-scroll, then onNestedScroll turns
 * the unconsumed delta into a drag through dragContent. Every translation goes through
 * transContent, which keeps mMoveDistance equal to the child's translation on the layout's axis.
 * When the drag ends, onStopNestedScroll animates the translation back to 0. A pre-fling starts a
 * fling on the scroller, and computeScroll watches that fling until the child can no longer
 * scroll, then starts a spring-back. The same events are also forwarded to this view's own
 * ancestors through a NestedScrollingChildHelper, and dispatchTouchEvent decides when ancestors
 * may intercept.
 */
package com.vivo.sybenix.nestedScroll;

import com.vivo.sybenix.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.space.utils.DisplayUtils;

import app.scroll.rebound.ReboundOverScroller;
import app.scroll2.ScrollCallback;
import app.sybenix.SybeNixLog;
import app.util3.ViewUtils;

import java.util.ArrayList;

/**
 * 支持RecycleView以及RecycleView外层的viewpager2容器作为child
 */
public class NestedScrollLayout extends LinearLayout implements NestedScrollingParent {
    private static final String TAG = "NestedScrollLayout";

    /**
     * Edge codes passed to springBackOverScroll: computeScroll picks DOWN or UP on a vertical
     * layout and RIGHT or LEFT on a horizontal one, from the sign of the fling's frame delta.
     */
    private static final int ORIENTATION_DOWN = 0;
    private static final int ORIENTATION_UP = 1;
    private static final int ORIENTATION_RIGHT = 2;
    private static final int ORIENTATION_LEFT = 3;

    /**
     * Receives onScroll with the new translation from transContent, and onScrollEnd from the
     * scroll-change listener that attachScrollListener installs.
     */
    private ScrollCallback mScrollCallback;
    /**
     * The most important objects
     */
    protected ReboundOverScroller scroller;

    /**
     * The child that is translated; onFinishInflate sets it from mChildIndex, and onLayout
     * dereferences it without a null check.
     */
    private View mScrollChild;
    protected View mContentView;
    /**
     * Current translation of mScrollChild in px along the layout's axis; 0 is at rest. Positive
     * means pulled past the top or left edge (down or right), negative means pushed past the
     * bottom or right edge.
     */
    protected float mMoveDistance;
    /**
     * Scroller position seen on the previous computeScroll frame, used to turn the position into a
     * per-frame delta; startPreFling resets it to 0 because the fling starts at 0.
     */
    private int mLastY;
    private int mLastX;

    /**
     * Largest allowed translation per edge: screen height or width when that edge is enabled, 0
     * when disabled. dragContent stops at a 0 limit, and transContent rejects any target beyond
     * the larger limit of the axis.
     */
    private int mBottomLimit;
    private int mTopLimit;
    private int mLeftLimit;
    private int mRightLimit;
    /**
     * top/bottom/left/right distance ratio
     */
    private float mDragRatio = -1;
    /**
     * True while the scroller drives a spring-back. Set by springBackOverScroll and
     * onStopNestedScroll, and cleared by computeScroll once the scroller finishes. While it is
     * true, computeScroll feeds scroller positions straight into transContent and onNestedPreFling
     * claims every fling.
     */
    protected boolean scrolling = false;
    /**
     * Raw screen coordinates at ACTION_DOWN. Moves are measured as totals from this point, not per
     * event.
     */
    private float mDownX = 0;
    private float mDownY = 0;
    /**
     * After more than 2 MOVE events this becomes true, and dispatchTouchEvent stops changing
     * ancestors' intercept state for the rest of the gesture, so the first three moves decide the
     * direction.
     */
    private boolean mConsumeMoveEvent = false;
    private int mMoveCount = 0;
    /**
     * default disableTouchEvent
     */
    private boolean mTouchEnabled = true;
    /**
     * default disallow parent to intercept touch event
     */
    private boolean mDisallowIntercept = false;
    /**
     * When true, dragContent blocks ancestors from intercepting and onStopNestedScroll releases
     * them again.
     */
    protected boolean mDynamicDisallowMode = true;

    /**
     * Each non-null entry gets the same disallow-intercept request as the direct parent, via
     * requestDisallowParents.
     */
    private final ArrayList<ViewParent> mParentList = new ArrayList<>();
    /**
     * Per-edge over-scroll switches. They set the matching limit, gate transContent, and decide in
     * onNestedPreFling whether a fling toward that edge is tracked.
     */
    protected boolean mTopEnable = true;
    protected boolean mBottomEnable = true;
    protected boolean mRightEnable = true;
    protected boolean mLeftEnable = true;
    /**
     * Set on ACTION_DOWN. The first same-axis move during a spring-back aborts the animation and
     * clears it, so at most one abort happens per gesture; while it is set, moves also mark
     * isDragging.
     */
    private boolean mCanAbortScroll = false;

    /**
     * Damping related configuration
     * divisor = b(x + 1)^g + cx^h
     */
    private float coefC = 2.5f;
    private float h = 1;
    private float coefB = 1;
    private float g = 1.2f;

    // index of the scrollable child, -1 until found
    private int mChildIndex = -1;
    /**
     * Two-slot int buffer; nothing in this class reads or writes it.
     */
    protected final int[] mOffsetBuf = new int[2];

    /**
     * True when the scroll child is a ViewPager2. The scroll-change listener then goes on its
     * first child, the spring-back uses water-back instead of bounce-back, and onFinishInflate
     * applies the cubic config.
     */
    private boolean isInViewPager = false;

    //自定义回弹效果相关配置
    private boolean enableCustomSpringback = true;
    /**
     * Multiplies the scroller's current velocity in springBackOverScroll before it is negated and
     * handed to the bounce; 1 leaves it unchanged.
     */
    private float mVelocityFactor = 1;

    /**
     * Passed with the speed below to ReboundOverScroller.setCubicConfig in onFinishInflate, only
     * when the child is a ViewPager2.
     */
    private float mDrawableSpringback = 30;
    private float mDrawableSpringbackSpeed = 250;

    // 设置最小距离门槛,默认值:-1
    private int mRestDisplacementThreshold = -1;
    // 设置最小速度门槛,默认值:-1
    private int mRestVelocityThreshold = -1;

    /**
     * When true, springBackOverScroll first moves the content to the overshoot position, so the
     * bounce starts from where the fling went past the edge.
     */
    private boolean mIsNeedSpringBack = true;
    /**
     * Set from the nested_scrolling_enable attribute, false when it is absent. It enables
     * childHelper, and it lets handlePreScroll offer a drag delta to ancestors while the child is
     * not displaced.
     */
    private boolean mNestedScrollEnabled = false;
    /**
     * Reused output buffers for childHelper dispatches. mParentOffsetInWindow receives how far
     * ancestors moved this view in the window, and onNestedScroll adds that to the unconsumed
     * delta.
     */
    protected int[] mParentOffsetInWindow = new int[2];
    protected int[] mConsumedBuf = new int[2];
    /**
     * True from the first MOVE after ACTION_DOWN until ACTION_UP or ACTION_CANCEL; it gates the
     * extra pre-scroll forwarding in handlePreScroll.
     */
    private boolean isDragging = false;
    /**
     * Written by onLayout from the scroll child's edges and padding.
     */
    private int mChildPadding_Left = 0;
    private int mChildPadding_Top = 0;
    private int mChildPadding_Right = 0;
    private int mChildPadding_Bottom = 0;
    /**
     * Reset to 0 on every ACTION_DOWN and subtracted from the frame delta that computeScroll
     * passes to springBackOverScroll.
     */
    int mOverScrollX = 0;
    int mOverScrollY = 0;
    // The RecyclerView child's last scroll delta on each axis, as its ScrollOffsetListener
    // reports it.
    int scrollOffsetX = 0;
    int scrollOffsetY = 0;
    /**
     * When true, a cross-axis MOVE that arrives during a spring-back is swallowed:
     * dispatchTouchEvent returns true without dispatching it to the children.
     */
    private boolean mIsTouchEventConsumed = true;
    /**
     * parentHelper records the axes this view accepted as a nested parent. childHelper makes this
     * view a nested child of its own ancestors, for pre-scroll, scroll, fling and stop.
     */
    protected final NestedScrollingParentHelper parentHelper;
    private final NestedScrollingChildHelper childHelper;

    /** Whether pulling past the top edge over-scrolls (and springs back). */
    public void setTopOverScrollEnable(boolean enable) {
        // Sets the same flag and limit as setTopEnable, so a later change of screen size is only
        // applied when the flag flips.
        setTopEnable(enable);
    }

    /** Whether pulling past the bottom edge over-scrolls (and springs back). */
    public void setBottomOverScrollEnable(boolean enable) {
        setBottomEnable(enable);
    }

    /**
     * Delegates with defStyleAttr 0, so only the style attributes and the XML attributes apply.
     */
    public NestedScrollLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayUtils.getSystemPropertyFloat("test_scroll_config_edge_rebound_factor",1.0f);
        parentHelper = new NestedScrollingParentHelper(this);
        childHelper = new NestedScrollingChildHelper(this);

        // getIndexCount and getIndex visit only the attributes actually present, so a field keeps
        // its initializer when its attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NestedScrollLayout, defStyleAttr, 0);
        try {
            int count = typedArray.getIndexCount();
            for (int i = 0; i < count; i++) {
                int index = typedArray.getIndex(i);
                if (index == R.styleable.NestedScrollLayout_disallowintercept_enable) {
                    boolean disallowIntercept = typedArray.getBoolean(index, false);
                    SybeNixLog.verbose(TAG, "setDisallowIntercept, disallow = " + disallowIntercept);
                    this.mDisallowIntercept = disallowIntercept;
                } else if (index == R.styleable.NestedScrollLayout_touch_enable) {
                    this.mTouchEnabled = typedArray.getBoolean(index, true);
                } else if (index == R.styleable.NestedScrollLayout_nested_scrolling_enable) {
                    boolean nestedScrollEnable = typedArray.getBoolean(index, false);
                    SybeNixLog.verbose(TAG, "setNestedChildEnable: " + nestedScrollEnable);
                    this.mNestedScrollEnabled = nestedScrollEnable;
                    if (this.childHelper != null) {
                        this.childHelper.setNestedScrollingEnabled(nestedScrollEnable);
                    }
                }
            }
        } finally {
            typedArray.recycle();
        }

        // The view's own nested-scrolling flag is turned on regardless of XML, while forwarding to
        // ancestors stays off unless the attribute enabled it.
        setNestedScrollingEnabled(true);
        childHelper.setNestedScrollingEnabled(mNestedScrollEnabled);
    }

    // Notifies the scroll callback whenever the scroll child scrolls.
    private void attachScrollListener() {
        // Runs from both onFinishInflate and setScrollCallback, so whichever of them comes last
        // installs the listener; it needs a found child index and a non-null callback.
        // setOnScrollChangeListener replaces any earlier listener on that view. The listener
        // reports every scroll change as onScrollEnd and reads mScrollCallback at call time, so
        // clearing the callback silences it.
        if (mChildIndex >= 0 && mScrollCallback != null) {
            View scrollChild = getChildAt(mChildIndex);
            if (scrollChild != null) {
                View scrollChild2 = isInViewPager ? ((ViewGroup) scrollChild).getChildAt(0) : scrollChild;
                scrollChild2.setOnScrollChangeListener(new OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (mScrollCallback != null) {
                            mScrollCallback.onScrollEnd();
                        }
                    }
                });
            }
        }
    }

    // 计算运动惯性
    protected final void startPreFling(float velocityX, float velocityY) {
        // The fling starts at 0 with an unbounded range on the layout's axis, so the scroller only
        // supplies velocity-driven positions. computeScroll diffs them against mLastY or mLastX to
        // notice when the child hits an edge. invalidate schedules that first computeScroll.
        if (getOrientation() == LinearLayout.VERTICAL) {
            mLastY = 0;
            scroller.fling(0, 0, (int) velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        } else {
            mLastX = 0;
            scroller.fling(0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
        invalidate();
    }

    // 计算下拉预滚动
    protected final void handlePreScroll(int dx, int dy, int[] consumed) {
        // A scroll back toward rest is first taken out of the over-scroll, and only what remains
        // is offered to ancestors. Example, vertical: with mMoveDistance 30 and dy 50, 30 is
        // consumed, the content goes to 0, and 20 is offered onward. With dy 10 instead, 10 is
        // consumed, the content goes to 20, and only dx is offered. Adding the float mMoveDistance
        // into the int slot truncates it.
        int orientation = getOrientation();
        if (orientation == LinearLayout.VERTICAL) {
            if (dy > 0 && this.mMoveDistance > 0) {
                if (dy > mMoveDistance) {
                    consumed[1] += mMoveDistance;
                    int remainingDy = (int)((float)dy - this.mMoveDistance);
                    transContent(0);
                    if (childHelper.dispatchNestedPreScroll(dx, remainingDy, mConsumedBuf, mParentOffsetInWindow)) {
                        consumed[0] += mConsumedBuf[0];
                        consumed[1] += mConsumedBuf[1];
                    }
                } else {
                    consumed[1] += dy;
                    transContent(mMoveDistance - (float)dy);
                    if (childHelper.dispatchNestedPreScroll(dx, 0, mConsumedBuf, mParentOffsetInWindow)) {
                        consumed[0] += mConsumedBuf[0];
                    }
                }

            } else if (dy < 0 && this.mMoveDistance < 0) {
                // Mirror case for a negative over-scroll: with mMoveDistance -30 and dy -50, -30
                // is consumed and -20 is offered onward.
                if (dy < this.mMoveDistance) {
                    consumed[1] += mMoveDistance;
                    int remainingDy = (int)((float)dy - this.mMoveDistance);
                    transContent(0);
                    if (childHelper.dispatchNestedPreScroll(dx, remainingDy, mConsumedBuf, mParentOffsetInWindow)) {
                        consumed[0] += mConsumedBuf[0];
                        consumed[1] += mConsumedBuf[1];
                    }
                } else {
                    consumed[1] += dy;
                    transContent(mMoveDistance - (float)dy);
                    if (childHelper.dispatchNestedPreScroll(dx, 0, mConsumedBuf, mParentOffsetInWindow)) {
                        consumed[0] += mConsumedBuf[0];
                    }
                }
            }else if (mNestedScrollEnabled && isDragging && dy > 0) {
                // With no over-scroll, a forward delta made during a touch drag is offered whole
                // to ancestors before the child scrolls, but only when nested scrolling was
                // enabled from XML.
                if (this.childHelper.dispatchNestedPreScroll(dx, dy, mConsumedBuf, mParentOffsetInWindow)) {
                    consumed[0] += mConsumedBuf[0];
                    consumed[1] += mConsumedBuf[1];
                }
            }
        } else {//横滑
            if (dx > 0 && this.mMoveDistance > 0) {
                if (dx > mMoveDistance) {
                    consumed[0] += mMoveDistance;
                    int remainingDx = (int)((float)dx - this.mMoveDistance);
                    transContent(0);
                    if (childHelper.dispatchNestedPreScroll(remainingDx, dy, mConsumedBuf, mParentOffsetInWindow)) {
                        consumed[0] += mConsumedBuf[0];
                        consumed[1] += mConsumedBuf[1];
                    }
                } else {
                    consumed[0] += dx;
                    transContent(mMoveDistance - (float)dx);
                    if (childHelper.dispatchNestedPreScroll(0, dy, mConsumedBuf, mParentOffsetInWindow)) {
                        consumed[1] += mConsumedBuf[1];
                    }
                }

            } else if (dx < 0 && this.mMoveDistance < 0) {
                if (dx < this.mMoveDistance) {
                    consumed[0] += mMoveDistance;
                    int remainingDx = (int)((float)dx - this.mMoveDistance);
                    transContent(0);
                    if (childHelper.dispatchNestedPreScroll(remainingDx, dy, mConsumedBuf, mParentOffsetInWindow)) {
                        consumed[0] += mConsumedBuf[0];
                        consumed[1] += mConsumedBuf[1];
                    }
                } else {
                    consumed[0] += dx;
                    transContent(mMoveDistance - (float)dx);
                    if (childHelper.dispatchNestedPreScroll(0, dy, mConsumedBuf, mParentOffsetInWindow)) {
                        consumed[1] += mConsumedBuf[1];
                    }
                }
            }else if (mNestedScrollEnabled && isDragging && dx > 0) {
                if (this.childHelper.dispatchNestedPreScroll(dx, dy, mConsumedBuf, mParentOffsetInWindow)) {
                    consumed[0] += mConsumedBuf[0];
                    consumed[1] += mConsumedBuf[1];
                }
            }
        }
    }

    // 平滑移动
    protected final void dragContent(float moveDis) {
        // moveDis is the delta the child could not use. Ancestors are blocked from intercepting
        // before the limit check, so that happens even when the edge is disabled.
        if (moveDis == 0) {
            return;
        }
        if (mDynamicDisallowMode) {
            getParent().requestDisallowInterceptTouchEvent(true);
            requestDisallowParents(true);
        }
        int orientation = getOrientation();
        // Picks the limit by the sign of the delta: vertical positive uses mBottomLimit and
        // negative uses mTopLimit; horizontal positive uses mLeftLimit and negative uses
        // mRightLimit.
        float limit = orientation == LinearLayout.VERTICAL ? (moveDis > 0 ? mBottomLimit : mTopLimit) : (moveDis > 0 ? mLeftLimit : mRightLimit);
        if (limit == 0) {
            return;
        }

        // Damping grows with the current displacement x = |mMoveDistance| / limit. At rest x is 0,
        // the divisor is 1 and the step equals moveDis. With limit 2000 and mMoveDistance -1000, x
        // is 0.5 and the divisor is 1.5^1.2 + 2.5*0.5, about 2.88, so a delta of 10 gives a step
        // of 3.
        float abs = Math.abs(mMoveDistance) / limit;
        abs = coefB * (float) Math.pow((1.0f + abs), g) + coefC * (float) Math.pow(abs, h);
        // The cast truncates, so small deltas at large displacement yield a step of 0 and the
        // content stops moving.
        int step = (int) (moveDis / abs);
        // mDragRatio of -1 flips the sign: a positive (past-bottom) delta pushes the translation
        // more negative. In the example above, -1000 becomes -1003.
        transContent(mMoveDistance + (float) step * mDragRatio);
    }

    /**
     * View start rebounding from touch bounds value to the rest bounds value.
     *
     * @param orientation support bouncing back on 4 orientations, eg: {@link #ORIENTATION_DOWN},
     *                    {@link #ORIENTATION_UP}, {@link #ORIENTATION_RIGHT},{@link #ORIENTATION_LEFT}
     * @param offset    the distance to start bounce back.
     */
    private void springBackOverScroll(int orientation, int offset) {
        SybeNixLog.verbose(TAG, "OnFlingOverScrollStart, orientation = " + orientation + ", offset = " + offset);
        // offset is the per-frame fling delta at the edge, so -offset is a translation of a few
        // pixels away from the edge the child hit.
        if (mIsNeedSpringBack) {
            transContent(-offset);
        }
        scrolling = true;
        SybeNixLog.verbose(TAG, "doSpringBack orientation=" + orientation + " , offset = " + (float) offset);
        int vertical = LinearLayout.VERTICAL;
        int orientation2 = getOrientation();
        int mRestVelocityThresholdValue = mRestVelocityThreshold;
        int mRestDisplacementThresholdValue = mRestDisplacementThreshold;
        float mVelocityFactorValue = mVelocityFactor;
        if (orientation2 == vertical) {
            // The velocity is truncated to int, scaled, then negated when passed in, so the bounce
            // starts with the fling's momentum reversed.
            int currentVelocity = (int) ((int) scroller.getCurrVelocityY() * mVelocityFactorValue);
            SybeNixLog.verbose(TAG, "doSpringBack velocityY=" + currentVelocity);
            // For a ViewPager2 the animation is a water-back ending at 0, and the thresholds are
            // set only when positive, after it starts; onStartNestedScroll resets them for the
            // next gesture.
            if (isInViewPager) {
                scroller.startWaterBackY(0, 0, -currentVelocity);
                if (mRestDisplacementThresholdValue > 0)
                    scroller.setRestDisplacementThreshold(mRestDisplacementThresholdValue);
                if (mRestVelocityThresholdValue > 0)
                    scroller.setRestVelocityThreshold(mRestVelocityThresholdValue);
            } else {
                // Both edges use the same call: bounce from the overshoot at -offset back to 0.
                if (orientation == ORIENTATION_DOWN) {
                    scroller.startBounceBackY((int) (-offset), 0, -currentVelocity);
                } else if (orientation == ORIENTATION_UP) {
                    scroller.startBounceBackY((int) (-offset), 0, -currentVelocity);
                }
            }
        } else if (getOrientation() == LinearLayout.HORIZONTAL) {
            int currentVelocity = (int) ((int) scroller.getCurrVelocityX() * mVelocityFactorValue);
            SybeNixLog.verbose(TAG, "doSpringBack velocityX=" +currentVelocity);
            if (isInViewPager) {
                scroller.startWaterBackX(0, 0, -currentVelocity);
                if (mRestDisplacementThresholdValue > 0)
                    scroller.setRestDisplacementThreshold(mRestDisplacementThresholdValue);
                if (mRestVelocityThresholdValue > 0)
                    scroller.setRestVelocityThreshold(mRestVelocityThresholdValue);
            } else {
                if (orientation == ORIENTATION_RIGHT) {
                    scroller.startBounceBackX((int) (-offset), 0, -currentVelocity);
                } else if (orientation == ORIENTATION_LEFT) {
                    scroller.startBounceBackX((int) (-offset), 0, -currentVelocity);
                }
            }
        }
        // Keeps computeScroll running; with scrolling now true, each frame copies the scroller
        // position into the translation.
        postInvalidateOnAnimation();
    }

    // -------------------------------------------------NestedScrollingParent
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        // Thresholds set during an earlier spring-back are cleared at the start of each nested
        // scroll. Only scrolls that include the layout's own axis are accepted.
        SybeNixLog.verbose(TAG, "onStartNestedScroll and reset Displacement+Velocity threshold");
        scroller.resetRestDisplacementThreshold();
        scroller.resetRestVelocityThreshold();
        boolean flag = false;
        if (getOrientation() == LinearLayout.VERTICAL) {
            if ((axes & SCROLL_AXIS_VERTICAL) != 0) {
                flag = true;
            }
        } else {
            if ((axes & SCROLL_AXIS_HORIZONTAL) != 0) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * All consumption logic lives in handlePreScroll.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        SybeNixLog.verbose(TAG, "onNestedPreScroll, dx = " + dx + ", dy = " + dy + ", mMoveDistance = " + mMoveDistance);
        handlePreScroll(dx, dy, consumed);
    }

    /**
     * Ancestors see the scroll first. When the dispatch returns false, the direct parent is asked
     * not to intercept. The leftover delta plus this view's window shift then drives dragContent,
     * unless custom spring-back is off.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        boolean scrolled = childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, mParentOffsetInWindow);
        SybeNixLog.verbose(TAG, "scrolled: " + scrolled + ", mParentOffsetInWindow: " + mParentOffsetInWindow[0] + ", " + mParentOffsetInWindow[1]);
        if (!scrolled) {
            ViewParent parentParent = getParent();
            if (parentParent != null) {
                parentParent.requestDisallowInterceptTouchEvent(true);
            }
        }

        if (enableCustomSpringback) {
            SybeNixLog.verbose(TAG, "target.getY=" + target.getY() + " , target.getX=" + target.getX() + " , mConsumeMoveEvent=" + mConsumeMoveEvent);
            if (getOrientation() == LinearLayout.VERTICAL) {
                SybeNixLog.verbose(TAG, "onNestedScroll, dyConsumed = " + dyConsumed + ", dyUnconsumed = " + dyUnconsumed);
                dragContent(dyUnconsumed + mParentOffsetInWindow[1]);
            } else {
                SybeNixLog.verbose(TAG, "onNestedScroll, dxConsumed = " + dxConsumed + ", dxUnconsumed = " + dxUnconsumed);
                dragContent(dxUnconsumed + mParentOffsetInWindow[0]);
            }
        }
    }

    /**
     * Opens a nested scroll with this view's own ancestors, limited to the layout's axis, so the
     * later pre-scroll, scroll and fling dispatches reach them.
     */
    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
        SybeNixLog.verbose(TAG, "onNestedScrollAccepted");
        parentHelper.onNestedScrollAccepted(child, target, axes);
        if (getOrientation() == LinearLayout.VERTICAL) {
            this.childHelper.startNestedScroll(axes & SCROLL_AXIS_VERTICAL);
        } else {
            this.childHelper.startNestedScroll(axes & SCROLL_AXIS_HORIZONTAL);
        }
    }

    /**
     * Releases the intercept block. If the content is still displaced, it animates from
     * mMoveDistance back to 0: a cubic back on a vertical layout, a spring-back on a horizontal
     * one. Setting scrolling lets computeScroll apply the frames.
     */
    @Override
    public void onStopNestedScroll(@NonNull View target) {
        SybeNixLog.verbose(TAG, "onStopNestedScroll, mMoveDistance = " + mMoveDistance);
        parentHelper.onStopNestedScroll(target);
        if (mDynamicDisallowMode) {
            getParent().requestDisallowInterceptTouchEvent(false);
            requestDisallowParents(false);
        }
        if (mMoveDistance != 0f) {
            scrolling = true;
            if (getOrientation() == LinearLayout.VERTICAL) {
                scroller.startCubicBackY((int) mMoveDistance, 0, 0);
            } else {
                scroller.startSpringbackX((int) mMoveDistance, 0);
            }
            postInvalidateOnAnimation();
        }
        childHelper.stopNestedScroll();
    }

    /**
     * This layout does not react to a post-fling itself; it only passes it on to ancestors.
     */
    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    /**
     * Tracks a fling when the content is displaced, or when the edge the fling heads toward is
     * enabled. Example: a vertical fling with mMoveDistance 0, velocityY -3000 and mTopEnable
     * false skips tracking and only goes to ancestors.
     */
    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        SybeNixLog.verbose(TAG, "onNestedPreFling, velocityX = " + velocityX + ", velocityY = " + velocityY + ", moveDistance = " + mMoveDistance);
        if (mMoveDistance != 0
                || ((getOrientation() == LinearLayout.VERTICAL)
                ? ((mTopEnable || !(velocityY < 0)) && (mBottomEnable || !(velocityY > 0)))
                : ((mLeftEnable || !(velocityX < 0)) && (mRightEnable || !(velocityX > 0))))) {
            // Returning true claims the fling, so the child does not fling over a running
            // spring-back or against a displacement that onStopNestedScroll will animate away.
            if (scrolling) {
                SybeNixLog.verbose(TAG, "PreFling forbidden, Is over scrolling!");
                return true;
            } else if (getOrientation() == LinearLayout.VERTICAL
                    && ((velocityY > 0 && mMoveDistance > 0) || (velocityY < 0 && mMoveDistance < 0))) {
                SybeNixLog.verbose(TAG, "PreFling forbidden!");
                return true;
            } else if (getOrientation() == LinearLayout.HORIZONTAL
                    && ((velocityX > 0 && mMoveDistance > 0) || (velocityX < 0 && mMoveDistance < 0))) {
                SybeNixLog.verbose(TAG, "PreFling forbidden!");
                return true;
            } else {
                // The shadow fling does not consume anything: the child still flings, and the
                // result below comes from the ancestors.
                startPreFling(velocityX, velocityY);
            }
        }
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }


    /**
     * With touch disabled, every event is swallowed here and no child receives it.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mTouchEnabled) {
            return true;
        }
        float moveDx, moveDy;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                SybeNixLog.verbose(TAG, "MotionEvent.ACTION_DOWN");
                mCanAbortScroll = true;
                mMoveCount = 0;
                mConsumeMoveEvent = false;
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mOverScrollX = 0;
			    mOverScrollY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                moveDx = ev.getRawX() - mDownX;
                moveDy = ev.getRawY() - mDownY;
                // Any MOVE after a DOWN marks the gesture as a drag for handlePreScroll.
                if (mCanAbortScroll) {
                    this.isDragging = true;
                }
                if (scrolling) {
                    if (getOrientation() == LinearLayout.VERTICAL) {
                        // During a spring-back, a move mostly along the layout's axis stops the
                        // animation once, leaving the content where it is for the finger to take
                        // over; a cross-axis move is swallowed instead.
                        if (Math.abs(moveDx) < Math.abs(moveDy)) {
                            if (mCanAbortScroll) {
                                if (scroller != null && !scroller.isFinished()) {
                                    SybeNixLog.verbose(TAG, "abortAnimation");
                                    scroller.abortAnimation();
                                }
                                mCanAbortScroll = false;
                            }
                        } else if (mIsTouchEventConsumed) {
                            SybeNixLog.verbose(TAG, "VERTICAL consume");
                            return true;
                        }
                    } else if (getOrientation() == LinearLayout.HORIZONTAL) {
                        if (Math.abs(moveDx) > Math.abs(moveDy)) {
                            if (mCanAbortScroll) {
                                if (scroller != null && !scroller.isFinished()) {
                                    SybeNixLog.verbose(TAG, "abortAnimation");
                                    scroller.abortAnimation();
                                }
                                mCanAbortScroll = false;
                            }
                        } else if (mIsTouchEventConsumed) {
                            SybeNixLog.verbose(TAG, "HORIZONTAL consume");
                            return true;
                        }
                    }
                }

                // Only for the first three moves: an ancestor may intercept only when the gesture
                // runs across this layout's axis. A horizontal layout keeps a tie such as dx 5, dy
                // 5 for itself, while a vertical layout hands a tie to its ancestors.
                if (!mConsumeMoveEvent && mDisallowIntercept) {
                    ViewParent parent = getParent();
                    if (getOrientation() == LinearLayout.HORIZONTAL) {
                        if (Math.abs(moveDx) >= Math.abs(moveDy)) {
                            parent.requestDisallowInterceptTouchEvent(true);
                            requestDisallowParents(true);
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false);
                            requestDisallowParents(false);
                        }
                    } else {
                        if (Math.abs(moveDx) < Math.abs(moveDy)) {
                            parent.requestDisallowInterceptTouchEvent(true);
                            requestDisallowParents(true);
                        } else {
                            SybeNixLog.verbose(TAG, "request X");
                            parent.requestDisallowInterceptTouchEvent(false);
                            requestDisallowParents(false);
                        }
                    }
                }
                mMoveCount++;

                if (!mConsumeMoveEvent && mMoveCount > 2) {
                    mConsumeMoveEvent = true;
                }
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                SybeNixLog.verbose(TAG, "MotionEvent.ACTION_UP/ACTION_CANCEL");
                isDragging = false;

                if (mDisallowIntercept) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    requestDisallowParents(false);
                }
            // The UP and CANCEL case falls through into this empty default, so those events also
            // reach super.dispatchTouchEvent.
            default:
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Applies the same request to every extra ancestor in mParentList, skipping null entries.
     */
    private void requestDisallowParents(boolean disallow) {
        for (ViewParent parent : mParentList) {
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(disallow);
            }
        }
    }

    /**
     * moveY is the new absolute translation, not a delta. A rejected target leaves both
     * mMoveDistance and the view unchanged. Positive targets are dropped when mRightEnable or
     * mTopEnable is false, and negative ones when mLeftEnable or mBottomEnable is false, on either
     * orientation. A target of 0 passes every check.
     */
    private void transContent(float moveY) {
        SybeNixLog.traceScroll("transContent : distance = " + moveY);
        if ((!mRightEnable || !mTopEnable) && moveY > 0) {
            return;
        }
        if ((!mLeftEnable || !mBottomEnable) && moveY < 0) {
            return;
        }
        int maxLimit;
        if (getOrientation() == LinearLayout.VERTICAL) {
            maxLimit = Math.max(mTopLimit, mBottomLimit);
        } else {
            maxLimit = Math.max(mLeftLimit, mRightLimit);
        }
        if (Math.abs(moveY) > maxLimit) {
            return;
        }
        this.mMoveDistance = moveY;
        // mMoveDistance is updated even when there is no child; the callback fires only after a
        // translation was actually applied.
        if (mScrollChild != null) {
            if (getOrientation() == LinearLayout.VERTICAL) {
                mScrollChild.setTranslationY(mMoveDistance);
            } else {
                mScrollChild.setTranslationX(mMoveDistance);
            }
            if (mScrollCallback != null) {
                mScrollCallback.onScroll(mMoveDistance);
            }
        }
    }

    @Override
    public final void computeScroll() {
        boolean isFinish = scroller == null
                || scroller.isFinished()
                || !scroller.computeScrollOffset();
        if (isFinish) {
            SybeNixLog.verbose(TAG, "isFinish=" + isFinish);
        }
        if (!isFinish) {
            if (getOrientation() == LinearLayout.VERTICAL) {
                int currY = scroller.getCurrY();
                int dy = currY - mLastY;
                mLastY = currY;
                // During a tracked fling (scrolling false), a frame moving toward the top while
                // the child can no longer scroll up starts a spring-back from that edge. Example:
                // dy -12 with mOverScrollY 0 gives offset -12, a translation of 12, then a bounce
                // to 0.
                if (!scrolling && dy < 0 && mMoveDistance >= 0
                        && !ViewUtils.canScrollUp(mScrollChild)) {
                    SybeNixLog.verbose(TAG, "ORIENTATION_DOWN overScroll");
                    springBackOverScroll(ORIENTATION_DOWN, dy - mOverScrollY);
                } else if (!scrolling && dy > 0 && mMoveDistance <= 0
                        && !ViewUtils.canScrollDown(mScrollChild)) {
                    SybeNixLog.verbose(TAG, "ORIENTATION_UP overScroll");
                    springBackOverScroll(ORIENTATION_UP, dy - mOverScrollY);
                } else if (scrolling) {
                    float springY = currY;
                    SybeNixLog.verbose(TAG, "onSpringScroll:" + springY);
                    transContent(springY);
                }
            }else {
                int currX = scroller.getCurrX();
                int dx = currX - mLastX;
                mLastX = currX;
                if (!scrolling && dx < 0 && mMoveDistance >= 0
                        && !ViewUtils.canScrollRight(mScrollChild)) {
                    SybeNixLog.verbose(TAG, "ORIENTATION_RIGHT overScroll");
                    springBackOverScroll(ORIENTATION_RIGHT, dx - mOverScrollX);
                } else if (!scrolling && dx > 0 && mMoveDistance <= 0
                        && !ViewUtils.canScrollLeft(mScrollChild)) {
                    SybeNixLog.verbose(TAG, "ORIENTATION_LEFT overScroll");
                    springBackOverScroll(ORIENTATION_LEFT, dx - mOverScrollX);
                }else if (scrolling) {
                    float springX = currX;
                    SybeNixLog.verbose(TAG,"onSpringScroll:" +springX);
                    transContent(springX);
                }
            }
            postInvalidateOnAnimation();
        } else {
            scrolling = false;
            SybeNixLog.verbose(TAG, "OnFlingOverScrollEnd");
        }
    }

    /**
     * Stops any running animation when the view leaves the window, so computeScroll has nothing
     * left to apply.
     */
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scroller != null && !scroller.isFinished()) {
            SybeNixLog.verbose(TAG, "abortAnimation");
            scroller.abortAnimation();
        }
    }

    /**
     * Records the scroll child's content edges, counted from this layout's own bounds plus the
     * child's padding, into the mChildPadding fields.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int parentLeft = getLeft();
        int parentTop = getTop();
        int parentRight = getRight();
        int parentBottom = getBottom();
        SybeNixLog.verbose(TAG, "onLayout parent (" + parentLeft + ", " + parentTop + ", " + parentRight + ", " + parentBottom + ")");
        int childPaddingLeft = mScrollChild.getLeft() + mScrollChild.getPaddingLeft();
        mChildPadding_Left = childPaddingLeft;
        int childPaddingTop = mScrollChild.getTop() + mScrollChild.getPaddingTop();
        mChildPadding_Top = childPaddingTop;
        int childPaddingRight = parentRight - mScrollChild.getRight() + mScrollChild.getPaddingRight();
        mChildPadding_Right = childPaddingRight;
        int childPaddingBottom = parentBottom - mScrollChild.getBottom() + mScrollChild.getPaddingBottom();
        mChildPadding_Bottom = childPaddingBottom;
        SybeNixLog.verbose(TAG, "mChildPadding: (" + childPaddingLeft + ", " + childPaddingTop + ", " + childPaddingRight + ", " + childPaddingBottom + ")");
    }

    /**
     * After LinearLayout's pass, each child is measured again against the full specs with no used
     * space, so its size ignores the siblings.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    /**
     * Finds the scrollable child and sets up the scroller and the drag limits.
     */
    @Override
    protected void onFinishInflate() {
        // onViewAdded also calls this, so all of the setup below can run more than once.
        super.onFinishInflate();
        SybeNixLog.verbose(TAG, "onFinishInflate");
        // The first RecyclerView or NestedScrollView is chosen, or a ViewPager2; otherwise index
        // 0. While the index is -1 or 0, the search runs again each time onViewAdded calls this
        // method, so a scrollable child added after a plain first child is still chosen.
        if (mChildIndex <= 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                SybeNixLog.verbose(TAG, i + " = " + child.getClass().toString());
                if (child instanceof RecyclerView || child instanceof NestedScrollView) {
                    mChildIndex = i;
                    // seek first valid child
                    break;
                } else {
                    if (ViewPager2.class.isInstance(child)) {
                        isInViewPager = true;
                        mChildIndex = i;
                        break;
                    }
                    mChildIndex = 0;
                }
            }
        }

        SybeNixLog.verbose(TAG, "Is ViewPager?= " + isInViewPager);
        // mChildIndex is still -1 only when there are no children, in which case getChildAt
        // returns null and the exception is thrown.
        mScrollChild = getChildAt(mChildIndex);
        if (mScrollChild == null) {
            throw new RuntimeException("NestedScrollLayout must have at least one child!");
        }
        // The listener reports the RecyclerView's scroll deltas into scrollOffsetX and
        // scrollOffsetY.
        if (mScrollChild instanceof RecyclerView) {
            ((RecyclerView) mScrollChild).addOnScrollListener(new ScrollOffsetListener(this));
        }
        // Created once; finish() leaves it idle, so computeScroll does nothing until a fling or
        // spring-back starts it.
        if (scroller == null) {
            scroller = new ReboundOverScroller(getContext(), null);
            scroller.finish();
        }
        if (isInViewPager) {
            ReboundOverScroller.setCubicConfig(mDrawableSpringbackSpeed, mDrawableSpringback);
        }
        // Limits are rebuilt from the current enable flags each time, using the screen size at
        // that moment.
        int screenHeight = ViewUtils.screenHeight(getContext());
        int screenWidth = ViewUtils.screenWidth(getContext());
        mTopLimit = mTopEnable ? screenHeight : 0;
        mBottomLimit = mBottomEnable ? screenHeight : 0;
        mLeftLimit = mLeftEnable ? screenWidth : 0;
        mRightLimit = mRightEnable ? screenWidth : 0;
        attachScrollListener();
    }

    /**
     * Each child added, from XML or in code, reruns the child search and setup in onFinishInflate.
     */
    @Override
    public final void onViewAdded(View child) {
        super.onViewAdded(child);
        SybeNixLog.verbose(TAG, "onViewAdded");
        onFinishInflate();
    }

    /**
     * Changes only when the value differs. The limit is updated together with the flag, and
     * re-reads the screen height when enabled.
     */
    public final void setBottomEnable(boolean enable) {
        if (enable != mBottomEnable) {
            mBottomLimit = enable ? ViewUtils.screenHeight(getContext()) : 0;
            mBottomEnable = enable;
        }
    }

    /**
     * After this, dragContent and onStopNestedScroll leave the ancestors' intercept state alone.
     */
    public final void disableDynamicDisallowIntercept() {
        SybeNixLog.verbose(TAG, "setDynamicDisallowInterceptEnable, enable = false");
        mDynamicDisallowMode = false;
    }

    /**
     * Same pattern as setBottomEnable, using the screen width for the right limit.
     */
    public final void setRightEnable(boolean enable) {
        if (enable != mRightEnable) {
            mRightLimit = enable ? ViewUtils.screenWidth(getContext()) : 0;
            mRightEnable = enable;
        }
    }

    /**
     * Re-attaching lets a callback set after inflation still receive scroll-change events; a null
     * callback skips the attachment.
     */
    public final void setScrollCallback(ScrollCallback callback) {
        mScrollCallback = callback;
        attachScrollListener();
    }

    /**
     * Same pattern as setBottomEnable, using the screen width for the left limit.
     */
    public final void setLeftEnable(boolean enable) {
        if (enable != mLeftEnable) {
            mLeftLimit = enable ? ViewUtils.screenWidth(getContext()) : 0;
            mLeftEnable = enable;
        }
    }

    /**
     * Same pattern as setBottomEnable, using the screen height for the top limit.
     */
    public final void setTopEnable(boolean enable) {
        if (enable != mTopEnable) {
            mTopLimit = enable ? ViewUtils.screenHeight(getContext()) : 0;
            mTopEnable = enable;
        }
    }
}
