/*
 * Adds edge overscroll to a ViewPager: on the first or last page, or when the adapter holds one
 * page, a horizontal drag past a small slop moves the whole view with layout(), damped by a
 * resistance that grows with the displacement. onInterceptTouchEvent must see ACTION_DOWN first,
 * since it alone records mDownX, mLastX, the active pointer and the page the gesture began on.
 * mRestBounds holds the pre-drag layout from the first displacement until release. On release the
 * view is put back in place and a ReboundOverScroller seeded with the released offset, stepped by
 * mSpringAnimator's update listener, drives translationX.
 */
package com.vivo.sybenix.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vivo.playersdk.player.custom.ParametersBundleCreator;

import java.util.Objects;

import app.util3.ViewUtils;

import app.scroll.rebound.ReboundOverScroller;

import app.sybenix.SybeNixLog;

@Deprecated
public class VivoViewPager extends ViewPager {
    public static final int INITIAL_PAGE = 0;
    private static final String TAG = "VivoViewPager";
    private int mActivePointerId;
    /**
     * x of the active pointer at the previous event; each move measures its delta from here.
     */
    private int mLastX;
    /**
     * x at ACTION_DOWN, used to get the total drag offset that decides edge direction.
     */
    private int mDownX;
    /**
     * Starts as 2 dp and is turned into pixels in the constructor; per-event resisted moves must
     * exceed it to start an overscroll.
     */
    private int mFirstLastPageSlop;
    /**
     * mCoefficient, mExponent, mBase and mExpBase shape the damping curve in computeResistance.
     */
    private float mCoefficient;
    private float mExponent;
    private float mBase;
    private float mExpBase;
    private boolean mIsTouchActive;
    private boolean mSpringingback;
    private boolean mIsScrolling;
    /**
     * True when the view sits at its rest bounds; false from the first overscroll move until it is
     * snapped back or released.
     */
    private boolean mInPlace;
    private ValueAnimator mSpringAnimator;
    /**
     * Page index captured at ACTION_DOWN, so edge checks use the page the gesture started on.
     */
    private int mCurrentPosition = 0;
    /**
     * Latest positionOffset from onPageScrolled, -1 until the first callback; overscroll moves are
     * consumed only when it is exactly 0.
     */
    private float mScrollPosition;
    /**
     * Empty means no overscroll is in progress; filled once by moveByDrag and cleared on release.
     */
    private Rect mRestBounds = new Rect();
    private OnPageChangeListener mVivoPageChangeListener;
    /**
     * Forward and backward ranges both equal the screen width in pixels and normalise the
     * displacement.
     */
    private int mForwardRange;
    private int mBackwardRange;
    private ReboundOverScroller mReboundOverScroller;
    /**
     * Each animation frame steps the scroller and applies its x as translation; once
     * computeScrollOffset returns false, the animator is stopped.
     */
    private ValueAnimator.AnimatorUpdateListener mUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (mSpringingback) {
                if (mReboundOverScroller.computeScrollOffset()) {
                    setTranslationX(mReboundOverScroller.getCurrX());
                } else {
                    VivoViewPager.endAnimator(VivoViewPager.this);
                }
            }
        }
    };

    public VivoViewPager(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        mSpringAnimator = ValueAnimator.ofFloat(0f, 1f);
        mIsScrolling = false;
        mInPlace = true;
        mFirstLastPageSlop = 2;
        mCoefficient = 2.5F;
        mExponent = 1.0f;
        mBase = 1.0f;
        mExpBase = 1.2f;
        mScrollPosition = (float) -1;
        OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                SybeNixLog.verbose(TAG, "onPageScrollStateChanged state=" + state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mScrollPosition = positionOffset;
                ParametersBundleCreator.appendAndLog(new StringBuilder("onPageScrolled mScrollerPosition="),
                        TAG, mScrollPosition);
            }

            @Override
            public void onPageSelected(int position) {
                SybeNixLog.verbose(TAG, "onPageSelected mPagePosition=" + position);
            }
        };
        // Rounds dp to pixels: at density 3.0, 2 * 3.0 + 0.5 = 6.5, truncated to 6.
        mFirstLastPageSlop = (int) (mFirstLastPageSlop * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        ViewUtils.screenHeight(getContext());
        mForwardRange = ViewUtils.screenWidth(getContext());
        mBackwardRange = mForwardRange;
        addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Divides deltaX by 2.5p + (p + 1)^1.2, where p is |getLeft()| over the screen-width range,
     * then truncates to an int. At left 0 the drag passes unchanged (deltaX 10 gives 10); at half
     * the range the divisor is about 1.25 + 1.63 = 2.88, so 10 gives 3.
     */
    private float computeResistance(float deltaX) {
        float range = (float) (deltaX > 0 ? mForwardRange : mBackwardRange);

        float pullAmount;

        // A zero range would divide by zero, so no movement is returned instead.
        if (range == 0f) {
            return 0f;
        }

        pullAmount = Math.abs(getLeft()) / range;

        float power = (float) Math.pow(pullAmount + 1, mExpBase);
        float distance = (float) Math.pow(pullAmount, mExponent);
        float k = mCoefficient * distance;
        float r = mBase * power;

        return (int) (deltaX / (k + r));
    }

    private void moveByDrag(float deltaX) {
        // Capturing the bounds only when empty keeps the pre-drag position across many moves,
        // which is where release restores the view.
        if (mRestBounds.isEmpty()) {
            mRestBounds.set(getLeft(), getTop(), getRight(), getBottom());
        }

        mInPlace = false;

        int resistance = (int) computeResistance(deltaX);

        // Shifting left and right by the same amount moves the view without resizing it.
        layout(
                getLeft() + resistance,
                getTop(),
                getRight() + resistance,
                getBottom());
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        boolean result;
        SybeNixLog.verbose(TAG, "onInterceptTouchEvent action=" + action);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                SybeNixLog.verbose(TAG, "onInterceptTouchEvent ACTION_DOWN");
                // The first pointer becomes the active one for delta tracking.
                mActivePointerId = ev.getPointerId(0);
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                mLastX = x;
                mDownX = x;
                mCurrentPosition = getCurrentItem();
                mIsTouchActive = true;
                break;
            }
        }
        result = super.onInterceptTouchEvent(ev);
        // Intercept only when the base pager does, so child views still receive the gesture
        // until a horizontal drag is recognised.
        return result;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        final Rect rect = mRestBounds;
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                final int index = ev.findPointerIndex(mActivePointerId);
                final float deltaX;

                final int x;

                int pointerIndex = 0;

                // After release sets the id to INVALID_POINTER_ID, or if the pointer is gone,
                // index 0 is used and its id adopted.
                if (index == -1) {
                    mActivePointerId = ev.getPointerId(0);
                } else {
                    pointerIndex = index;
                }

                x = (int) ev.getX(pointerIndex);
                deltaX = x - mLastX;
                mLastX = x;
                // This resisted value only tests the slop; moveByDrag recomputes it from the same
                // getLeft() for the actual move.
                int resistance = (int) computeResistance(deltaX);

                // mLastX was just updated, so this is the total offset since ACTION_DOWN.
                int offset = mLastX - mDownX;

                PagerAdapter adapter = getAdapter();
                // A pager without an adapter throws here on the first move.
                Objects.requireNonNull(adapter);

                if (adapter.getCount() == 1) {
                    if (!mIsScrolling) {
                        SybeNixLog.verbose(TAG, "Single Page");
                    }
                    // The slop is tested per event, not on the total drag: with a 6 px slop and
                    // left 0, a move of 8 px drags while a move of 5 px does not.
                    if (resistance > mFirstLastPageSlop || resistance < -mFirstLastPageSlop) {
                        moveByDrag(deltaX);
                        mIsScrolling = true;
                    } else if (!mInPlace) {
                        mIsScrolling = true;
                        if (getLeft() + deltaX != rect.left) {
                            layout(getLeft() + (int) deltaX,
                                    getTop(),
                                    getRight() + (int) deltaX,
                                    getBottom());
                        }
                    }
                } else {
                    // Middle pages never overscroll and leave paging to the base class.
                    if (mCurrentPosition != INITIAL_PAGE && mCurrentPosition != adapter.getCount() - 1) {
                        if (!mIsScrolling) {
                            SybeNixLog.verbose(TAG, "Else Page");
                        }
                        mInPlace = true;
                    } else if (mCurrentPosition == INITIAL_PAGE) {
                        if (!mIsScrolling) {
                            SybeNixLog.verbose(TAG, "First Page");
                        }
                        // The first page overscrolls only to the right, and only while the total
                        // drag since down is not leftward.
                        boolean canDrag = resistance > mFirstLastPageSlop && offset >= 0;
                        if (canDrag) {
                            moveByDrag(deltaX);
                            mIsScrolling = true;
                        } else if (!mInPlace) {
                            mIsScrolling = true;
                            // Moving back toward rest is clamped: with rest left 0, left 20 and
                            // delta -30 the view would reach -10, so it snaps to the rest bounds
                            // and is marked in place.
                            if (((float) getLeft()) + deltaX >= ((float) rect.left)) {
                                layout(getLeft() + (int) deltaX,
                                        getTop(),
                                        getRight() + (int) deltaX,
                                        getBottom());
                            } else {
                                layout(rect.left,
                                        rect.top,
                                        rect.right,
                                        rect.bottom);
                                mInPlace = true;
                            }
                        }
                    } else {
                        if (!mIsScrolling) {
                            SybeNixLog.verbose(TAG, "Last Page");
                        }
                        // The last page mirrors the first page, overscrolling only to the left.
                        boolean canDrag = resistance < -mFirstLastPageSlop && offset <= 0;

                        if (canDrag) {
                            moveByDrag(deltaX);
                            mIsScrolling = true;
                        } else if (!mInPlace) {
                            mIsScrolling = true;
                            if (((float) getRight()) + deltaX <= ((float) rect.right)) {
                                layout(getLeft() + (int) deltaX,
                                        getTop(),
                                        getRight() + (int) deltaX,
                                        getBottom());
                            } else {
                                layout(rect.left,
                                        rect.top,
                                        rect.right,
                                        rect.bottom);
                                mInPlace = true;
                            }
                        }
                    }
                }

                // During an overscroll with the pager settled on a page the event is consumed here
                // and the base pager never sees it; otherwise ViewPager handles it.
                return (mIsScrolling && mScrollPosition == 0f && !mInPlace) || super.onTouchEvent(ev);
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                mIsScrolling = false;
                mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                mIsTouchActive = false;
                // A non-empty rect means an overscroll happened during this gesture.
                if (!rect.isEmpty()) {
                    SybeNixLog.verbose(TAG, "doSpringBack");
                    // A spring still running from an earlier release is stopped before a new one
                    // starts.
                    if (mSpringingback) {
                        SybeNixLog.verbose(TAG, "endAnimator");
                        mSpringingback = false;
                        mSpringAnimator.removeUpdateListener(mUpdateListener);
                        mSpringAnimator.end();
                    }
                    mSpringingback = true;
                    mReboundOverScroller = new ReboundOverScroller(getContext(), null);
                    mSpringAnimator.setDuration(1500L);
                    // The spring is seeded with getLeft() before layout() below resets the view to
                    // its rest position.
                    mReboundOverScroller.startSpringbackX(getLeft(), 0);
                    mSpringAnimator.addUpdateListener(mUpdateListener);
                    mSpringAnimator.start();
                    layout(rect.left,
                            rect.top,
                            rect.right,
                            rect.bottom);
                    // Clearing the rect lets the next drag capture fresh rest bounds.
                    rect.setEmpty();
                    mInPlace = true;
                }

                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                SybeNixLog.verbose(TAG, "onInterceptTouchEvent ACTION_POINTER_DOWN");

                final int index = ev.getActionIndex();
                final int id = ev.getPointerId(index);
                final int x = (int) ev.getX(index);
                final int y = (int) ev.getY(index);
                // Resetting mLastX to the new pointer's x keeps the next delta from jumping by the
                // distance between fingers.
                mLastX = x;
                mActivePointerId = id;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int i = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(i);
                if (pointerId == mActivePointerId) {
                    // When the active finger lifts, the other of the first two pointers takes
                    // over: index 0 hands to 1, any other index to 0.
                    final int newPointerIndex = i == 0 ? 1 : 0;
                    mLastX = (int) (ev.getX(newPointerIndex));
                    final int y = (int) ev.getY(newPointerIndex);
                    mActivePointerId = ev.getPointerId(newPointerIndex);
                }
                break;
            }

            // ACTION_DOWN lands here and goes straight to ViewPager, since the down state was
            // recorded during interception.
            default:
                return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Removing the listener before end() keeps end()'s final update from calling back into the
     * listener; nothing happens when no spring is running.
     */
    static void endAnimator(VivoViewPager viewPager) {
        if (viewPager.mSpringingback) {
            SybeNixLog.verbose(TAG, "endAnimator");
            viewPager.mSpringingback = false;

            viewPager.mSpringAnimator.removeUpdateListener(viewPager.mUpdateListener);
            viewPager.mSpringAnimator.end();
        }
    }
}
