/*
 * A LinearLayout that wraps one scrollable child and lets it be pulled past its edges and spring
 * back, along the layout's own orientation only. Nested scroll callbacks from the child pass the
 * drag the child could not use through a damping curve into the child's translation, and
 * onNestedPreScroll takes scroll back until that translation returns to zero. On release a
 * scroller springs the child back. On a fling the scroller runs alongside the child, so
 * computeScroll can see the child hit an edge and start a rebound from the fling's current speed.
 * moveDistance and isOverScrolling are the state all of these paths share, and onFinishInflate
 * must run before them because it creates the scroller and picks the content child.
 */
package com.vivo.space.core.widget;

import rebound.ReboundScroller;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.core.widget.recyclerview.RefreshRecyclerView;
import com.vivo.sybenix.R;

import java.util.ArrayList;
import java.util.Iterator;

import logging.ReboundLog;
import com.vivo.space.lib.sp.SettingPreferences;

public class RefreshReboundScrollLayout extends LinearLayout implements NestedScrollingParent {
    /**
     * Direction codes passed to springBack: DOWN and UP are used in the vertical case, RIGHT and
     * LEFT in the horizontal one.
     */
    private static final int ORIENTATION_DOWN = 0;
    private static final int ORIENTATION_UP = 1;
    private static final int ORIENTATION_RIGHT = 2;
    private static final int ORIENTATION_LEFT = 3;

    protected final String tag = "NestedScrollLayout";
    /**
     * Scroller position seen on the previous computeScroll frame. Each frame's delta is the
     * current position minus this value, and onNestedPreFling zeroes it because every fling starts
     * at 0.
     */
    private int lastScrollX;
    private int lastScrollY;
    /**
     * Multiplier from an unconsumed nested-scroll delta to a translation step. At -1 it flips the
     * sign, so a child asking to scroll up past its top (negative dy) moves the content down
     * (positive translation).
     */
    private float moveRatio = -1f;
    /**
     * Current translation of the content view along the orientation axis: positive is down or
     * right, and zero means at rest. Only translateContent and resetMoveDistance write it.
     */
    protected float moveDistance;
    /**
     * True while the scroller drives the translation through a spring back or a rebound;
     * computeScroll clears it once the scroller stops.
     */
    protected boolean isOverScrolling = false;
    /**
     * Per-direction switches. translateContent refuses a positive translation unless both right
     * and down are enabled, and a negative one unless both left and up are enabled.
     * onFinishInflate turns all four off when the stored rebound preference is nonzero.
     */
    protected boolean enablePullDown = true;
    protected boolean enablePullUp = true;
    protected boolean enablePullLeft = true;
    protected boolean enablePullRight = true;
    /**
     * Largest translation per direction, set in onFinishInflate. A zero limit makes
     * applyOverScroll ignore deltas in that direction.
     */
    private int maxPullDownDistance;
    private int maxPullUpDistance;
    private int maxPullRightDistance;
    private int maxPullLeftDistance;

    /**
     * Raw screen coordinates of ACTION_DOWN, used to measure the drag offset on each move.
     */
    private float downX = 0f;
    private float downY = 0f;

    /**
     * The intercept choice in dispatchTouchEvent is made again on each of the first three moves of
     * a gesture; after the third move isScrollDecided freezes it.
     */
    private boolean isScrollDecided = false;
    private int moveCount = 0;
    /**
     * Set from XML. When false, dispatchTouchEvent swallows every event without passing it to the
     * children.
     */
    private boolean touchEnabled = true;
    /**
     * Set from XML. When true, the layout asks its parents to stop intercepting while the drag
     * follows the layout's axis.
     */
    private boolean disallowIntercept = false;
    private final ArrayList<ViewParent> parentList = new ArrayList<>();

    /**
     * Armed on ACTION_DOWN so that the first ACTION_MOVE aborts a running fling or spring exactly
     * once per gesture.
     */
    private boolean needsStopFling = false;
    /**
     * Multiplies the scroller's current velocity in springBack; at 1 the velocity passes through
     * unchanged.
     */
    private float velocityScale = 1f;
    /**
     * Constants of the resistance curve in applyOverScroll; that method has a worked step.
     */
    private float dampingFactor = 2.5f;
    private float dampingExponent = 1f;
    private float dampingBase = 1f;
    private float dampingPower = 1.2f;

    /**
     * Index of the content child. It stays -1 until onFinishInflate picks a child, and once set it
     * is never searched for again.
     */
    private int contentIndex = -1;
    private boolean isViewPager = false;
    /**
     * Passed to the scroller's pager spring config, and only when the content is a ViewPager2.
     */
    private float maxSpringDistance = 30f;
    private float springDuration = 250f;
    private View contentView;
    protected ReboundScroller scroller;
    protected final NestedScrollingParentHelper nestedScrollHelper;
    /**
     * Set when a gesture's ACTION_DOWN lands outside the first child and no child takes it; the
     * layout then drags the content itself.
     */
    boolean isTouchOutsideContent = false;

    public RefreshReboundScrollLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads only the two boolean attributes and ignores any other index. The TypedArray is
     * recycled even if reading throws.
     */
    public RefreshReboundScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        nestedScrollHelper = new NestedScrollingParentHelper(this);
        setNestedScrollingEnabled(true);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.NestedScrollLayout, defStyleAttr, 0);
        try {
            int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.NestedScrollLayout_disallowintercept_enable) {
                    boolean disallowIntercept = a.getBoolean(attr, false);
                    ReboundLog.d("NestedScrollLayout", "setDisallowIntercept, disallow = " + disallowIntercept);
                    this.disallowIntercept = disallowIntercept;
                } else if (attr == R.styleable.NestedScrollLayout_touch_enable) {
                    touchEnabled = a.getBoolean(attr, true);
                }
            }
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
        ReboundLog.d("NestedScrollLayout", "onNestedScrollAccepted");
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public final boolean onStartNestedScroll(View child, View target, int axes) {
        if (getOrientation() == LinearLayout.VERTICAL) {
            return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        } else {
            return (axes & ViewCompat.SCROLL_AXIS_HORIZONTAL) != 0;
        }
    }

    @Override
    public final boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public final boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        ReboundLog.d("NestedScrollLayout", "onNestedPreFling, velocityX = " + velocityX
                + ", velocityY = " + velocityY + ", moveDistance = " + moveDistance);
        // At rest, a fling toward a disabled direction is left entirely to the child and no
        // scroller fling starts. A negative vertical velocity pairs with pulling down.
        if (moveDistance == 0) {
            if (getOrientation() == LinearLayout.VERTICAL) {
                if (!enablePullDown && velocityY < 0) {
                    return false;
                }
                if (!enablePullUp && velocityY > 0) {
                    return false;
                }
            } else {
                if (!enablePullLeft && velocityX < 0) {
                    return false;
                }
                if (!enablePullRight && velocityX > 0) {
                    return false;
                }
            }
        }
        // A spring already in progress owns the translation, so the fling is swallowed.
        if (isOverScrolling) {
            ReboundLog.d("NestedScrollLayout", "PreFling forbidden, Is over scrolling!");
            return true;
        }
        // A fling heading back toward rest while the content is displaced is swallowed, for
        // example moveDistance 40 with a positive velocityY. Returning the content is left to the
        // spring back in onStopNestedScroll.
        if (getOrientation() == LinearLayout.VERTICAL) {
            if ((velocityY > 0 && moveDistance > 0) || (velocityY < 0 && moveDistance < 0)) {
                ReboundLog.d("NestedScrollLayout", "PreFling forbidden!");
                return true;
            }
        } else {
            if ((velocityX > 0 && moveDistance > 0) || (velocityX < 0 && moveDistance < 0)) {
                ReboundLog.d("NestedScrollLayout", "PreFling forbidden!");
                return true;
            }
        }
        // lastScroll is zeroed because the fling starts at position 0, so the first delta in
        // computeScroll is the scroller's first step. The unbounded limits keep the fling from
        // being clipped by position.
        if (getOrientation() == LinearLayout.VERTICAL) {
            lastScrollY = 0;
            scroller.fling(0, (int) velocityY, 0, 0,
                    Integer.MIN_VALUE, Integer.MAX_VALUE);
        } else {
            lastScrollX = 0;
            scroller.fling((int) velocityX, 0,
                    Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
        invalidate();

        return false;
    }

    @Override
    public final void onStopNestedScroll(View target) {
        ReboundLog.d("NestedScrollLayout", "onStopNestedScroll, mMoveDistance = " + moveDistance);
        nestedScrollHelper.onStopNestedScroll(target);
        if (moveDistance != 0) {
            isOverScrolling = true;
            if (getOrientation() == LinearLayout.VERTICAL) {
                scroller.springBackY((int) moveDistance, 0);
            } else {
                scroller.springBackX((int) moveDistance, 0);
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (getOrientation() == LinearLayout.VERTICAL) {
            if (dy > 0 && moveDistance > 0) {
                if (dy > moveDistance) {
                    consumed[1] += moveDistance;
                    translateContent(0);
                } else {
                    consumed[1] += dy;
                    translateContent(moveDistance + (-dy));
                }
            } else if (dy < 0 && moveDistance < 0) {
                if (dy < moveDistance) {
                    consumed[1] += moveDistance;
                    translateContent(0);
                } else {
                    consumed[1] += dy;
                    translateContent(moveDistance + (-dy));
                }
            }
        } else {
            if (dx > 0 && moveDistance > 0) {
                if (dx > moveDistance) {
                    consumed[0] += moveDistance;
                    translateContent(0);
                } else {
                    consumed[0] += dx;
                    translateContent(moveDistance + (-dx));
                }
            } else if (dx < 0 && moveDistance < 0) {
                if (dx < moveDistance) {
                    consumed[0] += moveDistance;
                    translateContent(0);
                } else {
                    consumed[0] += dx;
                    translateContent(moveDistance + (-dx));
                }
            }
        }
    }

    @Override
    public final void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                                     int dxUnconsumed, int dyUnconsumed) {
        ReboundLog.d("NestedScrollLayout", "onNestedScroll, dyConsumed = "
                + dyConsumed + ", dyUnconsumed = " + dyUnconsumed);

        if (getOrientation() == LinearLayout.VERTICAL) {
            applyOverScroll(dyUnconsumed);
        } else {
            applyOverScroll(dxUnconsumed);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (!touchEnabled) {
            return true;
        }

        final int actionMasked = ev.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture resets the direction choice and arms a one-time stop of any
                // running scroller animation.
                needsStopFling = true;
                moveCount = 0;
                isScrollDecided = false;
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Runs only on the first move of each gesture, aborting any fling or spring in
                // progress so the finger takes over.
                if (needsStopFling) {
                    if (scroller != null && !scroller.isFinished()) {
                        scroller.abortAnimation();
                    }
                    needsStopFling = false;
                }
                float moveX = ev.getRawX() - downX;
                float moveY = ev.getRawY() - downY;

                // When the layout owns the gesture, the content follows the raw vertical finger
                // offset one to one, with no damping and only the checks inside translateContent.
                if (isTouchOutsideContent) {
                    translateContent(moveY);
                }

                // In a vertical layout a mostly vertical move (|moveY| greater than |moveX|) keeps
                // the parents from intercepting and a tie lets them intercept. The horizontal case
                // mirrors this, but there a tie keeps the gesture with the layout.
                if (!isScrollDecided && disallowIntercept) {
                    ViewParent parent = getParent();
                    if (getOrientation() == LinearLayout.VERTICAL) {
                        // 竖直方向滚动
                        if (Math.abs(moveX) < Math.abs(moveY)) {
                            //竖直滚动，屏蔽父View拦截
                            parent.requestDisallowInterceptTouchEvent(true);
                            setParentsDisallowIntercept(true);
                        } else {
                            //横向滚动，允许父View拦截
                            parent.requestDisallowInterceptTouchEvent(false);
                            setParentsDisallowIntercept(false);
                        }
                    } else {
                        // 横向滚动
                        if (Math.abs(moveX) >= Math.abs(moveY)) {
                            // 横向滚动，屏蔽父View拦截
                            parent.requestDisallowInterceptTouchEvent(true);
                            setParentsDisallowIntercept(true);
                        } else {
                            // 竖直滚动，允许父View拦截
                            parent.requestDisallowInterceptTouchEvent(false);
                            setParentsDisallowIntercept(false);
                        }
                    }
                }

                // The third move sets isScrollDecided, so the direction test above runs on moves 1
                // to 3 only.
                ++moveCount;
                if (moveCount > 2) {
                    isScrollDecided = true;
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releases the parents at the end of every gesture so the next gesture starts
                // unblocked.
                if (disallowIntercept) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    setParentsDisallowIntercept(false);
                }
                // A drag the layout handled itself gets the same spring back as the release of a
                // nested scroll.
                if (isTouchOutsideContent) {
                    onStopNestedScroll(contentView);
                }
                isTouchOutsideContent = false;
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();

        if (contentIndex == -1) {
            final int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                ReboundLog.d("NestedScrollLayout", i + " = " + String.valueOf(child.getClass()));
                if (child instanceof RecyclerView || child instanceof NestedScrollView) {
                    contentIndex = i;
                    break;
                }
                if (ViewPager2.class.isInstance(child)) {
                    isViewPager = true;
                    contentIndex = i;
                    break;
                }
                contentIndex = 0;
            }
        }
        ReboundLog.d("NestedScrollLayout", "Is ViewPager?= " + isViewPager);
        contentView = getChildAt(contentIndex);
        // An empty layout gives null here and fails at once.
        if (contentView == null) {
            throw new RuntimeException("NestedScrollLayout must have at least one child!");
        }
        // The scroller is created only once. The pager spring config is set through a static call
        // on the scroller class.
        if (scroller == null) {
            scroller = new ReboundScroller(getContext());
            scroller.init();
            if (isViewPager) {
                ReboundScroller.setPagerSpringConfig(springDuration, maxSpringDistance);
            }
        }

        final int width = com.vivo.live.baselibrary.livebase.utils.ScrollUtils.getScreenWidth(getContext());
        final int height = com.vivo.live.baselibrary.livebase.utils.ScrollUtils.getScreenHeight(getContext());
        // Limits come from the screen size, and a disabled direction gets 0, which applyOverScroll
        // treats as a direction to ignore.
        maxPullDownDistance = enablePullDown ? width : 0;
        maxPullUpDistance = enablePullUp ? width : 0;
        maxPullRightDistance = enablePullLeft ? height : 0;
        maxPullLeftDistance = enablePullRight ? height : 0;
        // Any nonzero value of the stored preference turns off every pull direction and zeroes its
        // limit, leaving the child to scroll without rebound.
        if (!(SettingPreferences.getInstance().getInt("com.vivo.space.spkey.ENABLE_NATIVE_REBOUND_KEY", 0) == 0)) {
            if (enablePullDown) {
                maxPullDownDistance = 0;
                enablePullDown = false;
            }
            if (enablePullUp) {
                maxPullUpDistance = 0;
                enablePullUp = false;
            }
            if (enablePullRight) {
                maxPullLeftDistance = 0;
                enablePullRight = false;
            }
            if (enablePullLeft) {
                maxPullRightDistance = 0;
                enablePullLeft = false;
            }
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After LinearLayout's own pass, every child is measured again against the full parent
        // specs with no space used, so each child may size as if it were alone.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the content view is placed, at the top-left padding plus its margins, and the other
        // children are not laid out here. The cast holds because LinearLayout's params extend
        // MarginLayoutParams.
        ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
        contentView.layout(getPaddingLeft() + lp.leftMargin, getPaddingTop() + lp.topMargin,
                getPaddingLeft() + lp.leftMargin + contentView.getMeasuredWidth(),
                getPaddingTop() + lp.topMargin + contentView.getMeasuredHeight());
    }

    /**
     * Gives the scroller its current velocity, negated, to start a rebound when a fling hits an
     * edge; offset is only logged. The inner cast drops the fraction before scaling, so 1234.7
     * becomes 1234, and with velocityScale 1 the rebound starts at -1234. Both directions on an
     * axis make the same call, and ViewPager2 content uses the pager variant.
     */
    private void springBack(int orientation, int offset) {
        ReboundLog.d("NestedScrollLayout", "overScroll, orientation = " + orientation + ", offset = " + offset);
        isOverScrolling = true;
        ReboundLog.d("NestedScrollLayout",
                "doSpringBack orientation=" + orientation + " , offset = " + (float) offset);
        if (getOrientation() == LinearLayout.VERTICAL) {
            int velocityY = (int) ((int) scroller.getCurrVelocityY() * velocityScale);
            ReboundLog.d("NestedScrollLayout", "doSpringBack velocityX=" + velocityY);
            if (isViewPager) {
                scroller.pagerReboundY(-velocityY);
            } else {
                if (orientation == ORIENTATION_DOWN) {
                    scroller.reboundY(0, -velocityY);
                } else if (orientation == ORIENTATION_UP) {
                    scroller.reboundY(0, -velocityY);
                }
            }
        } else {
            int velocityX = (int) ((int) scroller.getCurrVelocityX() * velocityScale);
            ReboundLog.d("NestedScrollLayout", "doSpringBack velocityX=" + velocityX);
            if (isViewPager) {
                scroller.pagerReboundX(-velocityX);
            } else {
                if (orientation == ORIENTATION_RIGHT) {
                    scroller.reboundX(0, -velocityX);
                } else if (orientation == ORIENTATION_LEFT) {
                    scroller.reboundX(0, -velocityX);
                }
            }
        }
        postInvalidateOnAnimation();
    }

    @Override
    public final void addView(View child) {
        super.addView(child);
        onFinishInflate();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scroller != null && !scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    @Override
    public final void computeScroll() {
        boolean isStop = scroller == null || scroller.isFinished()
                || !scroller.computeScrollOffset();
        if (!isStop) {
            if (getOrientation() == LinearLayout.VERTICAL) {
                int currY = scroller.getCurrY();
                int dy = currY - lastScrollY;
                lastScrollY = currY;
                boolean isOnTop;
                try {
                    // With a refresh header present and the preference at 0, the top counts as
                    // reached when the header view is attached as a list child, that is, when its
                    // adapter position is not NO_POSITION. Otherwise the top is reached when the
                    // content cannot scroll up, and any exception falls back to that same check.
                    if (contentView instanceof RefreshRecyclerView) {
                        RefreshRecyclerView mRecyclerView = (RefreshRecyclerView) contentView;
                        if (mRecyclerView.getRefreshHeader() != null
                                && mRecyclerView.getRefreshHeader().getHeaderView() != null
                                && SettingPreferences.getInstance().getInt("com.vivo.space.spkey.ENABLE_NATIVE_REBOUND_KEY", 0) == 0) {
                            isOnTop = mRecyclerView.getChildAdapterPosition(mRecyclerView.getRefreshHeader().getHeaderView()) != RecyclerView.NO_POSITION;
                        } else {
                            isOnTop = !com.vivo.live.baselibrary.livebase.utils.ScrollUtils.canScrollUp(contentView);
                        }
                    } else {
                        isOnTop = !com.vivo.live.baselibrary.livebase.utils.ScrollUtils.canScrollUp(contentView);
                    }
                } catch (Exception e) {
                    LogUtils.error(tag, "ForumRefreshNestedScrollLayout isOnTop convert failed");
                    isOnTop = !com.vivo.live.baselibrary.livebase.utils.ScrollUtils.canScrollUp(contentView);
                }
                // A negative dy means the fling still heads toward the top of the content, for
                // example scroller at -300 after -280 gives dy -20. If the top is reached while
                // the content is not displaced upward, the remaining speed becomes a rebound.
                if (!isOverScrolling && dy < 0 && moveDistance >= 0
                        && (isOnTop)) {
                    // 列表向下滚动到底无法继续滚动，开始反弹
                    ReboundLog.d("NestedScrollLayout", "ORIENTATION_DOWN overScroll");
                    springBack(ORIENTATION_DOWN, dy);
                } else if (!isOverScrolling && dy > 0 && moveDistance <= 0
                        && !com.vivo.live.baselibrary.livebase.utils.ScrollUtils.canScrollDown(contentView)) {
                    // 列表向上滚动到底无法继续滚动，开始反弹
                    ReboundLog.d("NestedScrollLayout", "ORIENTATION_UP overScroll");
                    springBack(ORIENTATION_UP, dy);
                } else if (isOverScrolling) {
                    ReboundLog.d("NestedScrollLayout", "onSpringScroll:" + (float) currY);
                    translateContent(currY);
                }
            } else {
                int currX = scroller.getCurrX();
                int dx = currX - lastScrollX;
                lastScrollX = currX;
                if (!isOverScrolling && dx < 0 && moveDistance >= 0
                        && !com.vivo.live.baselibrary.livebase.utils.ScrollUtils.canScrollLeft(contentView)) {
                    // 列表向右滚动到底无法继续滚动，开始反弹
                    ReboundLog.d("NestedScrollLayout", "ORIENTATION_RIGHT overScroll");
                    springBack(ORIENTATION_RIGHT, dx);
                } else if (!isOverScrolling && dx > 0 && moveDistance <= 0
                        && !com.vivo.live.baselibrary.livebase.utils.ScrollUtils.canScrollRight(contentView)) {
                    // 列表向左滚动到底无法继续滚动，开始反弹
                    ReboundLog.d("NestedScrollLayout", "ORIENTATION_LEFT overScroll");
                    springBack(ORIENTATION_LEFT, dx);
                } else if (isOverScrolling) {
                    ReboundLog.d("NestedScrollLayout", "currX=" + currX);
                    ReboundLog.d("NestedScrollLayout", "onSpringScroll:" + (float) currX);
                    translateContent(currX);
                }
            }
            // Asking for another frame keeps computeScroll running until the scroller finishes.
            invalidate();
        } else {
            isOverScrolling = false;
        }
    }


    /**
     * Divides each unconsumed delta by a resistance that grows with the current displacement, so
     * the pull gets harder the farther the content is out; a positive delta uses the up or right
     * limit. With limit 1080 and delta -30 at rest, resistance is 2.5*0 + 1*1^1.2 = 1, so the step
     * is -30 and moveRatio -1 moves the content to 30. The next -30 at 30 gives ratio 0.028 and
     * resistance about 1.10, so the step is -27 and the content reaches 57.
     */
    protected final void applyOverScroll(float overScroll) {
        if (overScroll != 0) {
            float maxScroll;
            if (getOrientation() == LinearLayout.VERTICAL) {
                maxScroll = (overScroll > 0 ? maxPullUpDistance : maxPullDownDistance);
            } else {
                maxScroll = (overScroll > 0 ? maxPullRightDistance : maxPullLeftDistance);
            }
            if (maxScroll != 0) {
                float movedRatio = Math.abs(moveDistance) / maxScroll;
                float stretchRatio = dampingFactor
                        * (float) Math.pow(movedRatio, dampingExponent);
                float exponentialRatio = dampingBase
                        * (float) Math.pow(1 + movedRatio, dampingPower);
                int translation = (int) (overScroll / (stretchRatio + exponentialRatio));
                translateContent(moveDistance + translation * moveRatio);
            }
        }
    }

    /**
     * The only place the content moves. Zero passes every check, so translateContent(0) always
     * resets the content. A value past the larger limit of the axis is dropped rather than
     * clamped, leaving the previous position; with down disabled, a vertical layout rejects every
     * positive translation.
     */
    private void translateContent(float translation) {
        ReboundLog.d("NestedScrollLayout", "transContent : distance = " + translation +
                " mMaxPullDownDistance = " + maxPullDownDistance +
                " mMaxPullUpDistance = " + maxPullUpDistance);
        //translation大于0时，需同时允许右拉和下拉
        if ((enablePullRight && enablePullDown || !(translation > 0))
                //translation小于0时，需同时允许左拉和上拉
                && (enablePullLeft && enablePullUp || !(translation < 0))) {
            if (getOrientation() == LinearLayout.VERTICAL) {
                if (Math.abs(translation) > Math.max(maxPullDownDistance, maxPullUpDistance)) {
                    return;
                }
            } else {
                if (Math.abs(translation) > Math.max(maxPullRightDistance, maxPullLeftDistance)) {
                    return;
                }
            }
            moveDistance = translation;
            if (contentView != null) {
                if (getOrientation() == LinearLayout.VERTICAL) {
                    contentView.setTranslationY(moveDistance);
                } else {
                    contentView.setTranslationX(moveDistance);
                }

            }
        }
    }

    /**
     * Clears the recorded displacement without touching the view's translation, so the next nested
     * scroll treats the content as at rest.
     */
    public final void resetMoveDistance() {
        moveDistance = 0;
    }

    /**
     * 设置已记录的父View是否禁止拦截事件
     *
     * @param disallow 为true时禁止父View拦截
     */
    private void setParentsDisallowIntercept(boolean disallow) {
        Iterator<ViewParent> it = parentList.iterator();
        while (it.hasNext()) {
            ViewParent parent = it.next();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(disallow);
            }
        }
    }

    /**
     * Tests the event against the first child's bounds, shifted by this layout's scroll offset on
     * the vertical axis only. With no children, every point counts as outside.
     */
    private boolean isOutsideContent(MotionEvent ev) {
        final int y = (int) ev.getY();
        final int x = (int) ev.getX();
        boolean isOutside = true;
        if (getChildCount() > 0) {
            final int scrollY = getScrollY();
            final View child = getChildAt(0);
            if (y >= child.getTop() - scrollY && y < child.getBottom() - scrollY
                    && x >= child.getLeft() && x < child.getRight()) {
                isOutside = false;
            }
        }

        return isOutside;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isOutsideContent(ev)) {
            isTouchOutsideContent = true;
        }

        return isTouchOutsideContent;
    }
}
