/*
 * Wraps one scrolling child, lets it be dragged past its edges with damped resistance, and then
 * animates it back. As a nested-scrolling parent it receives the child's unconsumed scroll on the
 * layout's axis and turns it into a translation of the first child through applyDragDelta and
 * translateContent. Before the child scrolls again, it takes back any scroll that would reduce
 * that translation. mMoveDistance holds the current offset and is shared by every path. Flings are
 * mirrored in a ReboundOverScroller, and computeScroll watches it for the child reaching an edge,
 * then runs a bounce-back whose position becomes the translation until the scroller finishes.
 */
package com.vivo.sybenix.nestedScroll;

import com.vivo.sybenix.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.scroll.rebound.ReboundOverScroller;
import app.scroll2.FlingEffectHelper;
import app.scroll2.SpringEffectHelper;
import app.sybenix.SybeNixLog;
import app.util3.ViewUtils;


@Deprecated
public class NestedDragLayout extends LinearLayout implements NestedScrollingParent {
    private static final String TAG = "NestedDragLayout";

    /**
     * Edge codes that computeScroll hands to springBack; within each axis, both codes start the
     * same bounce-back.
     */
    private static final int ORIENTATION_DOWN = 0;
    private static final int ORIENTATION_UP = 1;
    private static final int ORIENTATION_RIGHT = 2;
    private static final int ORIENTATION_LEFT = 3;

    /**
     * Drives both flings and back animations; it is created in onFinishInflate, so the
     * nested-scroll and fling callbacks that use it need inflation to have run.
     */
    private ReboundOverScroller mScroller;

    /**
     * Scroller position at the previous computeScroll frame, reset to 0 when a fling starts so
     * each frame's delta is measured from the fling origin.
     */
    private int mLastScrollY;
    private int mLastScrollX;

    private int mMaxDistance;
    private View mContentView;
    /**
     * Current translation of the content along the layout axis, where 0 means at rest; every
     * change goes through translateContent.
     */
    private float mMoveDistance;

    /**
     * Per-side limits on the translation, set in onFinishInflate to a screen height or width for
     * enabled sides and to 0 for disabled ones.
     */
    private int mTopDistance;
    private int mBottomDistance;
    private int mLeftDistance;
    private int mRightDistance;

    /**
     * Multiplies each damped drag step, so unconsumed scroll moves the content with the opposite
     * sign: dy = +30 at zero offset gives a translation of -30.
     */
    private float mDirection = -1;
    /**
     * True while the scroller runs a back animation; computeScroll then copies the scroller's
     * position into the translation instead of checking edges.
     */
    private boolean mIsSpringBack = false;

    private boolean mEnableTop = true;
    private boolean mEnableBottom = true;
    private boolean mEnableRight = true;
    private boolean mEnableLeft = true;

    private float mDownRawX = 0;
    private float mDownRawY = 0;
    /**
     * Gesture state for the disallow-intercept decision, which stays open until the third
     * ACTION_MOVE after ACTION_DOWN.
     */
    private boolean mHasStartedDrag = false;
    private int mMoveCount = 0;

    private final NestedScrollingParentHelper mParentHelper;

    private boolean mTouchEnabled = true;
    private boolean mDisallowInterceptEnabled = false;

    /**
     * Set on ACTION_DOWN so that only the first ACTION_MOVE of a gesture stops a running
     * animation.
     */
    private boolean mNeedCancelFling = false;

    /**
     * Damping constants for applyDragDelta; with these values the denominator is 1 at zero offset
     * and grows as the offset nears its limit.
     */
    private float mResistance = 2.5f;
    private float mExponent = 1;
    private float mBaseResistance = 1;
    private float mPowerBase = 1.2f;

    public NestedDragLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads two optional attributes from the NestedScrollLayout styleable; when absent,
     * disallow-intercept defaults to off and touch to on. The TypedArray is recycled in finally
     * even if reading throws.
     */
    public NestedDragLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mParentHelper = new NestedScrollingParentHelper(this);
        setNestedScrollingEnabled(true);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NestedScrollLayout, defStyleAttr, 0);
        try {
            int count = ta.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = ta.getIndex(i);
                if (attr == R.styleable.NestedScrollLayout_disallowintercept_enable) {
                    boolean enable = ta.getBoolean(attr, false);
                    SybeNixLog.verbose(TAG, "setDisalowInterceptEnable, enable = " + enable);
                    mDisallowInterceptEnabled = enable;
                } else if (attr == R.styleable.NestedScrollLayout_touch_enable) {
                    mTouchEnabled = ta.getBoolean(attr, true);
                }
            }
        } finally {
            ta.recycle();
        }
    }

    /**
     * Accepts a nested scroll only when it includes this layout's own axis, so scrolls across the
     * other axis are left to other parents.
     */
    @Override
    public final boolean onStartNestedScroll(View child, View target, int axes) {
        if (getOrientation() == VERTICAL) {
            return (axes & SCROLL_AXIS_VERTICAL) != 0;
        } else {
            return (axes & SCROLL_AXIS_HORIZONTAL) != 0;
        }
    }

    @Override
    public final void onNestedScrollAccepted(View child, View target, int axes) {
        mParentHelper.onNestedScrollAccepted(child, target, axes);
    }

    /**
     * When the nested scroll ends with the content displaced, hands the offset to the scroller's
     * back animation and sets mIsSpringBack so computeScroll writes the scroller's position into
     * the translation each frame. At zero offset, nothing starts.
     */
    @Override
    public final void onStopNestedScroll(View target) {
        SybeNixLog.verbose(TAG, "onStopNestedScroll, mMoveDistance = " + mMoveDistance);
        if (mMoveDistance != 0) {
            mIsSpringBack = true;
            if (getOrientation() == VERTICAL) {
                mScroller.startCubicBackY((int) mMoveDistance, 0, 0);
            } else {
                mScroller.startSpringbackX((int) mMoveDistance, 0);
            }
            postInvalidateOnAnimation();
        }
    }

    /**
     * Scroll the child could not use, that is, scroll past its edge, becomes drag; only the delta
     * on the layout's axis is used.
     */
    @Override
    public final void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        SybeNixLog.verbose("test>>>", "onNestedScroll, dyConsumed = " + dyConsumed + ", dyUnconsumed = " + dyUnconsumed);
        if (getOrientation() == VERTICAL) {
            applyDragDelta(dyUnconsumed);
        } else {
            applyDragDelta(dxUnconsumed);
        }
    }

    /**
     * Runs before the child scrolls: if the content is displaced and the scroll would reduce that
     * displacement, this layout consumes it first. With mMoveDistance = 30, dy = 50 consumes 30
     * and resets the offset to 0, leaving 20 for the child, while dy = 10 consumes 10 and leaves
     * the offset at 20.
     */
    @Override
    public final void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (getOrientation() == VERTICAL) {
            if (dy > 0) {
                if (mMoveDistance > 0) {
                    if (dy > mMoveDistance) {
                        consumed[1] += mMoveDistance;
                        translateContent(0);
                    } else {
                        consumed[1] += dy;
                        translateContent(mMoveDistance - dy);
                    }
                    return;
                }
            }

            // The negative side mirrors the positive one: with mMoveDistance = -30, dy = -10
            // consumes -10 and moves the offset to -20.
            if (dy < 0) {
                if (mMoveDistance < 0) {
                    if (dy < mMoveDistance) {
                        consumed[1] += mMoveDistance;
                        translateContent(0);
                    } else {
                        consumed[1] += dy;
                        translateContent(mMoveDistance - dy);
                    }
                }
            }
        } else {
            // The horizontal axis follows the same rules using dx and consumed[0].
            if (dx > 0) {
                if (mMoveDistance > 0) {
                    if (dx > mMoveDistance) {
                        consumed[0] += mMoveDistance;
                        translateContent(0);
                    } else {
                        consumed[0] += dx;
                        translateContent(mMoveDistance - dx);
                    }
                    return;
                }
            }

            if (dx < 0) {
                if (mMoveDistance < 0) {
                    if (dx < mMoveDistance) {
                        consumed[0] += mMoveDistance;
                        translateContent(0);
                    } else {
                        consumed[0] += dx;
                        translateContent(mMoveDistance - dx);
                    }
                }
            }
        }
    }

    /**
     * With the content at rest, a fling toward a disabled side returns false before any scroller
     * work. Otherwise the scroller starts an unbounded fling from 0 along the layout axis so
     * computeScroll can follow it.
     */
    @Override
    public final boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        SybeNixLog.verbose(TAG, "onNestedPreFling, velocityX = " + velocityX + ", velocityY = " + velocityY + ", moveDistance = " + mMoveDistance);
        if (mMoveDistance == 0) {
            if (getOrientation() == LinearLayout.VERTICAL) {
                if (!mEnableTop && (velocityY < 0)) {
                    return false;
                }

                if (!mEnableBottom && (velocityY > 0)) {
                    return false;
                }
            } else {
                if (!mEnableLeft && velocityX < 0) {
                    return false;
                }

                if (!mEnableRight && velocityX > 0) {
                    return false;
                }
            }
        }

        // mLastScrollX and mLastScrollY reset to 0 because the fling starts at position 0.
        if (getOrientation() == LinearLayout.VERTICAL) {
            mLastScrollY = 0;
            mScroller.fling(0, 0, (int) velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        } else {
            mLastScrollX = 0;
            mScroller.fling(0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }

        invalidate();

        // Returning true stops the child from flinging, which happens only when the velocity has
        // the same sign as the offset; at rest both conditions are false, so the child flings too.
        if (getOrientation() == LinearLayout.VERTICAL) {
            if ((velocityY > 0 && mMoveDistance > 0) || (velocityY < 0 && mMoveDistance < 0)) {
                return true;
            }
        } else {
            if ((velocityX > 0 && mMoveDistance > 0) || (velocityX < 0 && mMoveDistance < 0)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Binds the first child as the content, throwing when there is none, then creates the scroller
     * and sets the per-side limits.
     */
    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        mContentView = getChildAt(0);
        if (mContentView == null) {
            throw new RuntimeException("NestedScrollLayout must have at least one child!");
        }
        // Only RecyclerView and NestedScrollView children get an effect, and the spring effect is
        // applied when enabling the fling effect returns false.
        if (mContentView instanceof RecyclerView || mContentView instanceof NestedScrollView) {
            if (!FlingEffectHelper.enableFlingEffect(getContext(), mContentView)) {
                SpringEffectHelper.setSpringEffect(getContext(), true, mContentView);
            }
        }

        // finish() is called right after creation, before any fling or back animation is started.
        if (mScroller == null) {
            mScroller = new ReboundOverScroller(getContext(), null);
            mScroller.finish();
        }

        // Initial max distance of scroller.

        int screenHeight = ViewUtils.screenHeight(getContext());
        int screenWidth = ViewUtils.screenWidth(getContext());

        // Each enabled side may be dragged up to a full screen length; a disabled side gets 0,
        // which makes applyDragDelta ignore drags toward it.
        mTopDistance = mEnableTop ? screenHeight : 0;

        mBottomDistance = mEnableBottom ? screenHeight : 0;

        mLeftDistance = mEnableLeft ? screenWidth : 0;

        mRightDistance = mEnableRight ? screenWidth : 0;

        if (getOrientation() == VERTICAL) {
            mMaxDistance = Math.max(mTopDistance, mBottomDistance);
        } else {
            mMaxDistance = Math.max(mLeftDistance, mRightDistance);
        }
        SybeNixLog.verbose(TAG, "mMaxDistance=" + mMaxDistance);
    }

    /**
     * Stops a running animation so computeScroll no longer drives the content after the view
     * leaves the window.
     */
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mScroller != null && !mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    /**
     * Only the first child is positioned, at padding plus margins with its measured size. Its drag
     * offset comes from setTranslationX/Y rather than from layout, so relayouts leave the offset
     * in place.
     */
    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        MarginLayoutParams lp = (MarginLayoutParams) mContentView.getLayoutParams();
        mContentView.layout(
                getPaddingLeft() + lp.leftMargin,
                getPaddingTop() + lp.topMargin,
                getPaddingLeft() + lp.leftMargin + mContentView.getMeasuredWidth(),
                getPaddingTop() + lp.topMargin + mContentView.getMeasuredHeight());
    }

    /**
     * Measures every child with its margins after LinearLayout's own pass; onLayout casts the
     * first child's params to MarginLayoutParams, which LinearLayout's params extend.
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    /**
     * With touch disabled, every event is swallowed and reported handled, so neither this layout
     * nor its children react. Otherwise the event always continues to LinearLayout's dispatch
     * after the bookkeeping below.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {

        if (!mTouchEnabled) {
            return true;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mNeedCancelFling = true;
                mMoveCount = 0;
                mHasStartedDrag = false;
                mDownRawX = ev.getRawX();
                mDownRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The first move of a gesture stops a running fling or back animation and clears
                // mIsSpringBack, so the finger takes over at the current offset.
                if (mNeedCancelFling) {
                    if (mScroller != null && !mScroller.isFinished()) {
                        mScroller.abortAnimation();
                        mIsSpringBack = false;
                    }
                    mNeedCancelFling = false;
                }

                // Total displacement since ACTION_DOWN, not since the previous move.
                float dx = ev.getRawX() - mDownRawX;
                float dy = ev.getRawY() - mDownRawY;

                // During the first three moves, asks the parent not to intercept when the gesture
                // leans along this layout's axis. Ties go to this layout when horizontal (|dx| >=
                // |dy|) but to the parent when vertical, where |dx| < |dy| is strict.
                if (!mHasStartedDrag && mDisallowInterceptEnabled) {
                    ViewParent parent =  getParent();
                    if (getOrientation() == HORIZONTAL) {
                        if (Math.abs(dx) >= Math.abs(dy)) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                    } else {
                        if(Math.abs(dx) < Math.abs(dy)) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }

                // The check above runs before the count rises, so moves 1 to 3 decide and the
                // third sets mHasStartedDrag.
                mMoveCount++;
                if (mMoveCount > 2) {
                    mHasStartedDrag = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releases the request at gesture end so the parent can intercept the next
                // gesture.
                if (mDisallowInterceptEnabled) {
                    ViewParent parent =  getParent();
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * During a fling, only follows the scroller to detect when the content can no longer scroll in
     * the fling's direction while the offset does not oppose it, then switches to springBack.
     * During a back animation, applies the scroller's position as the translation. Once the
     * scroller stops, mIsSpringBack is cleared.
     */
    @Override
    public final void computeScroll() {
        if (mScroller != null && !mScroller.isFinished() && mScroller.computeScrollOffset()) {
            if (getOrientation() == VERTICAL) {
                int currY = mScroller.getCurrY();
                // Per-frame step whose sign gives the fling direction: currY going from 120 to 100
                // gives deltaY = -20.
                int deltaY = currY - mLastScrollY;
                mLastScrollY = currY;

                // A negative delta with ViewUtils.canScrollUp false and a non-negative offset
                // starts the downward bounce; the positive case below mirrors it with
                // canScrollDown.
                if (!mIsSpringBack && deltaY < 0 && mMoveDistance >= 0 && !ViewUtils.canScrollUp(mContentView)) {
                    SybeNixLog.verbose(TAG, "ORIENTATION_DOWN overScroll");
                    springBack(ORIENTATION_DOWN, deltaY);
                } else if (!mIsSpringBack && deltaY > 0 && mMoveDistance <= 0 && !ViewUtils.canScrollDown(mContentView)) {
                    SybeNixLog.verbose(TAG, "ORIENTATION_UP overScroll");
                    springBack(ORIENTATION_UP, deltaY);
                } else if (mIsSpringBack) {
                    SybeNixLog.verbose("test>>>", "currY=" + currY);
                    translateContent(currY);
                }
            } else {
                int currX = mScroller.getCurrX();
                int deltaX = currX - mLastScrollX;
                mLastScrollX = currX;

                // Same edge detection on the horizontal axis, using canScrollLeft and
                // canScrollRight.
                if (!mIsSpringBack && deltaX < 0 && mMoveDistance >= 0 && !ViewUtils.canScrollLeft(mContentView)) {
                    SybeNixLog.verbose(TAG, "ORIENTATION_RIGHT overScroll");
                    springBack(ORIENTATION_RIGHT, deltaX);
                } else if (!mIsSpringBack && deltaX > 0 && mMoveDistance <= 0 && !ViewUtils.canScrollRight(mContentView)) {
                    SybeNixLog.verbose(TAG, "ORIENTATION_LEFT overScroll");
                    springBack(ORIENTATION_LEFT, deltaX);
                } else if (mIsSpringBack) {
                    SybeNixLog.verbose("test>>>", "currX=" + currX);
                    translateContent(currX);
                }
            }
            // Requests another frame so computeScroll keeps running until the scroller finishes.
            invalidate();
        } else {
            SybeNixLog.verbose(TAG, "computeScroll finish!");
            mIsSpringBack = false;
        }
    }

    /**
     * Turns unconsumed scroll into a damped change of the offset. The denominator is resistance *
     * p^exponent + baseResistance * (1 + p)^powerBase, where p is the offset as a fraction of that
     * side's limit. At offset 0 it is 1, so dy = 30 moves 30. With limit 2000 and offset -1000, p
     * = 0.5 gives 1.25 + 1.627 = 2.877, so dy = 30 moves 10 and the offset becomes -1010.
     */
    private void applyDragDelta(float dyUnconsumed) {
        if (dyUnconsumed == 0) {
            return;
        }

        float maxDistance;

        if (getOrientation() == VERTICAL) {
            if (dyUnconsumed > 0) {
                maxDistance = mBottomDistance;
            } else {
                maxDistance = mTopDistance;
            }
        } else {
            if (dyUnconsumed > 0 ) {
                maxDistance = mLeftDistance;
            } else {
                maxDistance = mRightDistance;
            }
        }

        // A disabled side has limit 0, and returning here also avoids dividing by zero.
        if (maxDistance == 0) {
            return;
        }

        // The further the content is already moved, the stronger the drag is damped.
        float moveDistancePercent = Math.abs(mMoveDistance) / maxDistance;

        float baseBecauseOfPower = (float) Math.pow(1 + moveDistancePercent, mPowerBase);

        float powBase = (float) Math.pow(moveDistancePercent, mExponent);

        float powWithMax = mResistance * powBase;
        float denominator = (powWithMax + mBaseResistance * baseBecauseOfPower);


        // The result is truncated below, so a step smaller than the denominator is lost: dy = 2
        // with denominator 2.877 gives 0, and the content does not move.
        float dragDelta = dyUnconsumed / denominator;

        // drop the fractional part
        dragDelta = (int) dragDelta;

        // mDirection flips the sign, so scroll past the bottom (positive dy) gives a negative
        // translation.
        translateContent(mMoveDistance + dragDelta * mDirection);

    }

    /**
     * The only place that changes mMoveDistance and the content's translation. A rejected value
     * leaves the previous offset in place rather than clamping it. Positive offsets need both
     * right and top enabled, negative ones need left and bottom, and the magnitude may not exceed
     * the axis's larger limit.
     */
    private void translateContent(float distance) {
        SybeNixLog.verbose("test>>>", "transContent : distance = " + distance);
        if ((!mEnableRight || !mEnableTop) && distance > 0) {
            return;
        }

        if ((!mEnableLeft || !mEnableBottom) && distance < 0) {
            return;
        }

        if (getOrientation() == VERTICAL) {
            if (Math.abs(distance) > Math.max(mTopDistance, mBottomDistance)) {
                return;
            }
        } else {
            if (Math.abs(distance) > Math.max(mLeftDistance, mRightDistance)) {
                return;
            }
        }

        mMoveDistance = distance;

        // mContentView is set in onFinishInflate, so before that only mMoveDistance changes.
        if (mContentView != null) {
            if (getOrientation() == VERTICAL) {
                mContentView.setTranslationY(mMoveDistance);
            } else {
                mContentView.setTranslationX(mMoveDistance);
            }
        }
    }

    /**
     * Switches the scroller from the fling to a bounce-back starting from 0 with the fling's
     * current velocity negated. It also sets mIsSpringBack so later computeScroll frames apply the
     * scroller's position as the translation. The orientation code selects the call, but both
     * codes of an axis start the same one.
     */
    private void springBack(int orientation, int offset) {
        SybeNixLog.verbose(TAG, "overScroll, orientation = " + orientation + ", offset = " + offset);
        mIsSpringBack = true;

        SybeNixLog.verbose(TAG, "doSpringBack orientation=" + orientation + " , offset = " + (float) offset);
        if (getOrientation() == VERTICAL) {
            int velocityY = (int) mScroller.getCurrVelocityY();
            if (orientation == ORIENTATION_UP) {
                mScroller.startBounceBackY(0, 0, -velocityY);
            } else if (orientation == ORIENTATION_DOWN) {
                mScroller.startBounceBackY(0, 0, -velocityY);
            }
        } else if (getOrientation() == HORIZONTAL) {
            int velocityX = (int) mScroller.getCurrVelocityX();
            if (orientation == ORIENTATION_LEFT) {
                mScroller.startBounceBackX(0, 0, -velocityX);
            } else if (orientation == ORIENTATION_RIGHT) {
                mScroller.startBounceBackX(0, 0, -velocityX);
            }
        }
        // Schedules the next animation frame so computeScroll picks up the new animation.
        postInvalidateOnAnimation();
    }
}
