/*
 * Album pager that does much of its own touch handling. It swaps ViewPager's internal scroller for
 * a DurationScaleScroller through reflection. onInterceptTouchEvent takes over a gesture once the
 * summed horizontal movement is more than 4 pixels greater than the vertical, and it records the
 * positions that onTouchEvent reads later. Both methods share one VelocityTracker, which is
 * released on up or cancel. On release, onTouchEvent moves one page after a fast enough fling or a
 * drag of at least 35% of the width, with a scroll duration worked out from distance and velocity.
 * End bounce damps leftward drags on the second-to-last page.
 */
package com.vivo.space.ui.album;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.ViewPager;

import app.forum.widget.DurationScaleScroller;

import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.Field;

public class AlbumViewPager extends ViewPager {

    /**
     * Last position seen by onInterceptTouchEvent; the end bounce in onTouchEvent measures its
     * step from here, and onTouchEvent itself never updates it.
     */
    private float lastX;
    private float lastY;
    private VelocityTracker velocityTracker;
    private boolean scrollEnabled;
    /**
     * Gesture start, set by both touch methods; ACTION_UP measures the whole swipe from it.
     */
    private float downX;
    private float downY;
    /**
     * -1 means no gesture is being tracked; otherwise it is the pointer whose velocity is read on
     * release.
     */
    private int activePointerId;
    private boolean endBounceEnabled;
    private DurationScaleScroller scroller;

    public AlbumViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        lastX = 0;
        lastY = 0;
        scrollEnabled = true;
        activePointerId = -1;
        endBounceEnabled = false;
        ViewConfiguration.get(getContext()).getScaledTouchSlop();
        try {
            // If the field lookup fails, scroller stays null, which ACTION_UP checks before
            // setting a per-swipe duration.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scroller = new DurationScaleScroller(getContext(), DurationScaleScroller.DECELERATE_QUINT);
            scrollerField.set(this, scroller);
            // Starting value; each accepted swipe later sets its own value, capped at this same
            // 600.
            scroller.setDurationScale(600);
        } catch (NoSuchFieldException e) {
            LogUtils.errorWithThrowable("AlbumViewPager", "ex", e);
        } catch (IllegalAccessException e) {
            LogUtils.errorWithThrowable("AlbumViewPager", "ex", e);
        } catch (IllegalArgumentException e) {
            LogUtils.errorWithThrowable("AlbumViewPager", "ex", e);
        }
    }

    public final void setEndBounceEnabled(boolean z) {
        endBounceEnabled = z;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean handle;
        if (!scrollEnabled) {
            return false;
        }
        handle = true;
        switch (motionEvent.getAction() & MotionEventCompat.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture restarts the sums used by the horizontal test below.
                totalDeltaY = 0;
                totalDeltaX = 0;
                try {
                    lastX = motionEvent.getX();
                    lastY = motionEvent.getY();
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();
                    activePointerId = MotionEventCompat.getPointerId(motionEvent, 0);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.errorWithThrowable("AlbumViewPager", "ex", e);
                } catch (IllegalArgumentException e) {
                    LogUtils.errorWithThrowable("AlbumViewPager", "ex", e);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float x;
                float y;
                try {
                    x = motionEvent.getX();
                    y = motionEvent.getY();
                    // Absolute steps are summed, so back-and-forth motion adds up too; for
                    // example, totals of x 12 and y 7 give a gap of 5 > 4 and intercept, while x
                    // 10 and y 7 give only 3 and fall through to ViewPager.
                    totalDeltaX += Math.abs(x - lastX);
                    totalDeltaY += Math.abs(y - lastY);
                    lastX = x;
                    lastY = y;
                    Math.abs(x - downX);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.errorWithThrowable("AlbumViewPager", "ex", e);
                    break;
                } catch (IllegalArgumentException e) {
                    LogUtils.errorWithThrowable("AlbumViewPager", "ex", e);
                    break;
                }
                // Intercept once the gesture is clearly horizontal
                if (totalDeltaX > totalDeltaY && totalDeltaX - totalDeltaY > 4) {
                    // The move that triggers interception is added to the tracker, so the velocity
                    // read on release includes it.
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                    velocityTracker.addMovement(motionEvent);
                    // Returning true sends the rest of the gesture straight to onTouchEvent.
                    return handle;
                }
        }
        switch (motionEvent.getAction() & MotionEventCompat.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending the gesture clears the pointer and frees the tracker, so the next down
                // starts fresh.
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        try {
            // Otherwise ViewPager's own interception decides; an exception from it is logged and
            // counted as not intercepting.
            return super.onInterceptTouchEvent(motionEvent);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("AlbumViewPager", "ex", e);
            return false;
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        super.onRestoreInstanceState(parcelable);
        // After a restore, the pager is always sent back to the first page, which replaces any
        // saved position.
        setCurrentItem(0);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // With no adapter or no pages, touches are not consumed.
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            return false;
        }
        float currentX;
        // True means this method has fully handled the event, so ViewPager's own onTouchEvent is
        // skipped at the end.
        boolean z = true;
        int count = getAdapter().getCount();
        int currentItem = getCurrentItem();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(motionEvent);
        switch (motionEvent.getAction() & MotionEventCompat.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                activePointerId = MotionEventCompat.getPointerId(motionEvent, 0);
                z = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!endBounceEnabled || currentItem != count - 2) {
                    z = false;
                    break;
                } else {
                    // Damp the drag towards the end of the pager
                    currentX = motionEvent.getX() - lastX;
                    // A leftward step moves the reported x halfway back toward lastX: lastX 500
                    // and x 400 give a step of -100, which is reported as 450.
                    if (currentX < 0.0f) {
                        motionEvent.setLocation(motionEvent.getX() - currentX * 0.5f, motionEvent.getY());
                    }
                    // The damped event goes to ViewPager here, and z stays true so it is not
                    // passed on a second time below.
                    super.onTouchEvent(motionEvent);
                    break;
                }
            case MotionEvent.ACTION_UP:
                VelocityTracker velocityTracker2 = velocityTracker;
                // Velocity is in pixels per second.
                velocityTracker2.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker2.getXVelocity(activePointerId);
                currentX = motionEvent.getX() - downX;
                float y = motionEvent.getY() - downY;
                int currentItem2 = getCurrentItem();
                int pageWidth;
                // Swipes that are more vertical than horizontal are dropped, as are right pulls on
                // the first page and left pulls on the last page, where there is no page to go to.
                // In these cases ViewPager settles the gesture.
                if (Math.abs(currentX) < Math.abs(y) || ((currentX > 0.0f && currentItem2 == 0) || (currentX <= 0.0f && currentItem2 == count - 1))) {
                    activePointerId = -1;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    z = false;
                    break;
                } else {
                    pageWidth = getWidth();
                    // The fling threshold is normally 200 px/s. It rises to 10000 for a leftward
                    // fling from the second-to-last page with end bounce on, so reaching the last
                    // page there depends mostly on the 35% drag rule.
                    int maxVelocity = endBounceEnabled && ((float) xVelocity) < 0.0f && currentItem == count - 2 ? 10000 : 200;
                    int i = currentX > 0.0f ? currentItem2 - 1 : currentItem2 + 1;
                    // Pixels still to scroll to the target page; when this is 0 the pager is
                    // already there, so it jumps without animation.
                    int abs = Math.abs((i * pageWidth) - getScrollX());
                    if (abs == 0) {
                        setCurrentItem(i, false);
                    } else if (Math.abs(xVelocity) > maxVelocity || (pageWidth > 0 && ((float) Math.abs(currentX)) / ((float) pageWidth) >= 0.35f)) {
                        int measuredWidth = (getMeasuredWidth() - getPaddingLeft()) - getPaddingRight();
                        int i2 = measuredWidth / 2;
                        // Fraction of the width still to travel, clamped to 1, which the sine term
                        // below bends around the halfway point.
                        float min2 = measuredWidth == 0 ? 0.0f : Math.min(1.0f, (1.0f * ((float) Math.abs(abs))) / ((float) measuredWidth));
                        float f = (float) i2;
                        float sin = ((float) Math.sin((float) ((min2 - 0.5f) * 0.4712389167638204))) * f;
                        f = sin + f;
                        int abs2 = Math.abs((int) xVelocity);
                        int duration;
                        if (abs2 > 0) {
                            // Width 1000 and abs 500 give min2 0.5, a sine of 0 and f 500; at 2000
                            // px/s that is 4 × 250 = 1000, capped to 600, while at 5000 px/s it is
                            // 400.
                            duration = 4 * Math.round(Math.abs(f / abs2) * 1000.0f);
                        } else {
                            // With no velocity the duration grows with the distance: abs 500 on
                            // width 1000 gives (0.5 + 1) × 100 = 150.
                            duration = (int) (((((float) abs) / ((float) getWidth())) + 1.0f) * 100.0f);
                        }
                        int min = Math.min(duration, 600);
                        if (scroller != null) {
                            scroller.setDurationScale(min);
                        }
                        setCurrentItem(i, true);
                    } else {
                        // A short, slow swipe is handed to ViewPager to settle.
                        z = false;
                    }
                    activePointerId = -1;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                }
            // A cancel frees the tracker and leaves the event to ViewPager.
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                z = false;
                break;
            default:
                z = false;
                break;
        }
        if (!scrollEnabled) {
            return false;
        }
        if (z) {
            return z;
        }
        try {
            return super.onTouchEvent(motionEvent);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("AlbumViewPager", "ex", e);
            return false;
        }
    }

    /**
     * Summed absolute x and y steps since ACTION_DOWN; only onInterceptTouchEvent reads them.
     */
    private float totalDeltaX = 0.0f;
    private float totalDeltaY = 0.0f;
}
