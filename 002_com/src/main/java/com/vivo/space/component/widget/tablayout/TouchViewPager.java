/*
 * A ViewPager that decides page turns itself. It intercepts a drag once horizontal travel clearly
 * exceeds vertical travel. On release it picks the neighbouring page from the drag direction and,
 * when the fling is fast or long enough, animates there with a duration derived from the remaining
 * distance and the velocity. The two touch methods share the down point, the pointer id and a
 * lazily created VelocityTracker, and both recycle the tracker on up or cancel.
 */
package com.vivo.space.component.widget.tablayout;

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

public class TouchViewPager extends ViewPager {
    /**
     * Stays null when the field lookup fails, which is why the release path checks it before
     * setting a duration.
     */
    private DurationScaleScroller scroller;

    /**
     * Absolute x and y travel summed over every move since the last down seen by
     * onInterceptTouchEvent, so back-and-forth jitter counts as well as net displacement.
     */
    private float totalDx = 0f;
    private float totalDy = 0f;
    private float lastX = 0f;
    private float lastY = 0f;
    private boolean scrollEnabled = true;
    private VelocityTracker velocityTracker;
    /**
     * The pointer whose velocity is read on release; reset to INVALID_POINTER on up and cancel.
     */
    private int activePointerId = INVALID_POINTER;
    private float downX;
    private float downY;

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        configuration.getScaledTouchSlop();
        try {
            // Replaces ViewPager's private mScroller so page animations run through
            // DurationScaleScroller with DECELERATE_QUINT; 600 is only the starting duration
            // scale, which onTouchEvent overwrites for each fling.
            final Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scroller = new DurationScaleScroller(getContext(), DurationScaleScroller.DECELERATE_QUINT);
            scrollerField.set(this, scroller);
            scroller.setDurationScale(600);
        } catch (NoSuchFieldException e) {
            LogUtils.errorWithThrowable("TouchViewPager", "ex", e);
        } catch (IllegalAccessException e) {
            LogUtils.errorWithThrowable("TouchViewPager", "ex", e);
        } catch (IllegalArgumentException e) {
            LogUtils.errorWithThrowable("TouchViewPager", "ex", e);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // When scrolling is disabled, child views get every event and no drag is intercepted.
        if (!scrollEnabled) {
            return false;
        }

        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE: {
                try {
                    final float x = event.getX();
                    final float y = event.getY();
                    totalDx += Math.abs(x - lastX);
                    totalDy += Math.abs(y - lastY);
                    lastX = x;
                    lastY = y;
                    // Intercepts once horizontal travel beats vertical by more than 4 px, e.g.
                    // summed dx 12 and dy 5 differ by 7; returning here skips super's own
                    // intercept check for this event.
                    if (totalDx > totalDy && totalDx - totalDy > 4) {
                        if (velocityTracker == null) {
                            velocityTracker = VelocityTracker.obtain();
                        }
                        velocityTracker.addMovement(event);
                        return true;
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.errorWithThrowable("TouchViewPager", "ex", e);
                } catch (IllegalArgumentException e) {
                    LogUtils.errorWithThrowable("TouchViewPager", "ex", e);
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // A new gesture restarts the travel sums and records the baselines that both touch
                // methods use.
                totalDx = totalDy = 0;
                try {
                    final float x = event.getX();
                    final float y = event.getY();
                    lastX = x;
                    lastY = y;
                    downX = event.getX();
                    downY = event.getY();
                    activePointerId = MotionEventCompat.getPointerId(event, 0);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.errorWithThrowable("TouchViewPager", "ex", e);
                } catch (IllegalArgumentException e) {
                    LogUtils.errorWithThrowable("TouchViewPager", "ex", e);
                }
                break;
            }
        }

        // At the end of a gesture, drop the pointer and release the tracker so the next gesture
        // starts fresh; the switch above has no case for up or cancel.
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
                || (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL) {
            activePointerId = INVALID_POINTER;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }

        // Any exception from ViewPager's intercept logic is logged and treated as not
        // intercepting.
        try {
            return super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("TouchViewPager", "ex", e);
        }
        return false;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        // After restoring saved state, the pager is always sent back to the first page.
        setCurrentItem(0);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With no adapter or no pages, the event is left unconsumed.
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            return false;
        }
        final int itemNum = getAdapter().getCount();
        //MotionEventCompat是兼容不同版本操作
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);
        boolean handle = false;
        final int action = event.getAction();
        switch (action & MotionEventCompat.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                activePointerId = MotionEventCompat.getPointerId(event, 0);
            }
            break;
            case MotionEvent.ACTION_UP: {
                final VelocityTracker vt = velocityTracker;
                // Velocity is in pixels per second, read for the pointer recorded at down.
                vt.computeCurrentVelocity(1000);
                final float initialVelocity = vt.getXVelocity(activePointerId);
                float xDis = event.getX() - downX;
                float yDis = event.getY() - downY;
                final int currentItem = getCurrentItem();
                //横向滑动距离小于纵向滑动距离 或者横向滑动同时大于0并且currentItem等于0,不执行后续动作 或者横向滑动同时小于0并且currentItem等于最大条目
                if (Math.abs(xDis) < Math.abs(yDis)
                        || (xDis > 0 && currentItem == 0)
                        || (xDis <= 0 && currentItem == itemNum - 1)) {
                    activePointerId = INVALID_POINTER;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                }
                final int width = getWidth();
                // A positive xDis (finger moved right) targets the previous page; zero or negative
                // targets the next page.
                int targetPage = xDis > 0 ? currentItem - 1 : currentItem + 1;

                // Pixels still to scroll, taking each page as the full view width; 0 means the
                // pager already rests on the target.
                int dX = Math.abs(width * targetPage - getScrollX());

                if (dX == 0) {
                    // Already there, so switch without animation and consume the event.
                    setCurrentItem(targetPage, false);
                    handle = true;
                } else if (Math.abs(initialVelocity) > 200 || width > 0 && Math.abs(xDis) / width >= 0.35F) {
                    int velocity = (int) initialVelocity;
                    int pageWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                    // Half the content width, used as the base distance in the duration formula.
                    int pageHeight = pageWidth / 2;
                    float ratio;
                    if (pageWidth == 0) {
                        ratio = 0;
                    } else {
                        ratio = Math.min(1.0f, 1.0f * Math.abs(dX) / pageWidth);
                    }
                    //按剩余距离比例计算对滑动时长的影响
                    float distanceInfluenceForSnapDuration = (float) Math.sin((float) ((ratio - 0.5f) * 0.4712389167638204));
                    // Example: pageWidth 1000 and dX 1000 give ratio 1, sin(0.2356) ≈ 0.233 and
                    // distance ≈ 500 × 1.233 = 617; at 5000 px/s that is 123 ms, times 4 = 492 ms,
                    // while 2000 px/s gives 1232 ms, which is capped to 600 below.
                    float distance = pageHeight
                            + pageHeight * distanceInfluenceForSnapDuration;
                    velocity = Math.abs(velocity);
                    int duration;
                    if (velocity > 0) {
                        duration = 4 * Math.round(1000
                                * Math.abs(distance / velocity));
                    } else {
                        // Zero speed, including fractions truncated by the int cast, is reached
                        // only through the 35% drag rule; e.g. dX 600 of a 1000 width gives (0.6 +
                        // 1) × 100 = 160 ms.
                        float pageWidth1 = (float) dX / getWidth();
                        duration = (int) ((pageWidth1 + 1) * 100);
                    }
                    duration = Math.min(duration, 600);
                    // The duration goes into the shared scroller before setCurrentItem starts the
                    // smooth scroll that uses it.
                    if (scroller != null)
                        scroller.setDurationScale(duration);
                    setCurrentItem(targetPage, true);
                    handle = true;
                }
                activePointerId = INVALID_POINTER;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = INVALID_POINTER;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }

        // The tracking above still runs when scrolling is disabled, but the event is not consumed.
        if (!scrollEnabled) {
            return false;
        }
        try {
            // A page change started here consumes the release without passing it on to ViewPager.
            if (handle) {
                return handle;
            }
            return super.onTouchEvent(event);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("TouchViewPager", "ex", e);
        }
        return false;
    }

    /**
     * Sentinel meaning that no pointer is being tracked.
     */
    private static final int INVALID_POINTER = -1;
}
