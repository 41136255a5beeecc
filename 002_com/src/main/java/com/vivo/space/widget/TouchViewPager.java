/*
 * A ViewPager whose horizontal paging can be switched off, and which handles part of the finger
 * release itself. onInterceptTouchEvent tracks each move and claims the gesture once total
 * horizontal travel clearly exceeds vertical travel. It also tells an optional DominoScrollLayout
 * to lock its own dragging while the finger is past the touch slop. On finger-up, onTouchEvent
 * decides whether to turn exactly one page from fling speed or distance, then sets the duration on
 * the scroller installed by reflection before calling setCurrentItem. Both handlers share the
 * touch state (down and last points, pointer id, velocity tracker), and up or cancel frees the
 * tracker.
 */
package com.vivo.space.widget;

import ui.scroll.FixedDurationScroller;
import com.vivo.space.func.share.TouchEventListener;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import java.lang.reflect.Field;

/**
 * 可禁止左右滑动的ViewPager
 */
public class TouchViewPager extends ViewPager {
    private TouchEventListener mTouchListener;
    private DominoScrollLayout mScrollLayout;
    private boolean mSwipeEnabled;
    /**
     * Sums of absolute per-move deltas since ACTION_DOWN, unlike net displacement, so
     * back-and-forth jitter keeps adding up.
     */
    private float mTotalDx = 0;
    private float mTotalDy = 0;
    private float mLastX = 0;
    private float mLastY = 0;
    /**
     * Coordinates at ACTION_DOWN, written by both touch handlers; the drag-lock test and the
     * page-turn direction measure from them.
     */
    private float mDownX = 0;
    private float mDownY = 0;
    /**
     * Id of the pointer whose X velocity decides a fling; INVALID_POINTER between gestures.
     */
    private int mActivePointerId = INVALID_POINTER;
    private VelocityTracker mVelocityTracker;
    private static final int INVALID_POINTER = -1;
    protected int mTouchSlop;
    /**
     * Null only when the field lookup in the constructor fails, so its use in onTouchEvent checks
     * for null.
     */
    private FixedDurationScroller mScroller;

    public TouchViewPager(Context context) {
        this(context, null);
    }

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipeEnabled = true;
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        try {
            // Replaces ViewPager's private mScroller with a FixedDurationScroller, so each swipe
            // can set its own animation length, starting at 600 ms. A failure is only printed and
            // leaves the stock scroller in place.
            Field viewPageScroller = ViewPager.class.getDeclaredField("mScroller");
            viewPageScroller.setAccessible(true);
            mScroller = new FixedDurationScroller(getContext(), FixedDurationScroller.sInterpolator);
            viewPageScroller.set(this, mScroller);
            mScroller.setDuration(600);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public final void setScrollLayout(DominoScrollLayout scrollLayout) {
        mScrollLayout = scrollLayout;
    }

    public final void setSwipeEnabled(boolean enable) {
        mSwipeEnabled = enable;
    }

    public final void setTouchListener(TouchEventListener touchListener) {
        mTouchListener = touchListener;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        // Always returns to the first page after restoring, overriding whatever page the
        // superclass restored.
        this.setCurrentItem(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping disabled no gesture is intercepted, so children receive every touch.
        if (!mSwipeEnabled) {
            return false;
        }

        final int action = ev.getAction() & MotionEventCompat.ACTION_MASK;

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            // A new gesture: both travel sums restart at zero, and the down and last points take
            // the first pointer's coordinates.
            mTotalDx = mTotalDy = 0;
            try {
                mLastX = ev.getX();
                mLastY = ev.getY();
                mDownX = ev.getX();
                mDownY = ev.getY();
                mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            break;
        case MotionEvent.ACTION_MOVE:
            final float x;
            final float y;
            try {
                x = ev.getX();
                y = ev.getY();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                break;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                break;
            }

            // Per-move deltas are taken from the previous move, not from the down point, and feed
            // the running sums.
            final float dx = Math.abs(x - mLastX);
            final float dy = Math.abs(y - mLastY);

            mTotalDx += dx;
            mTotalDy += dy;
            mLastX = x;
            mLastY = y;

            // 水平位移超过touchSlop时锁定外层布局的拖动
            if (Math.abs(x - mDownX) > mTouchSlop) {
                // Locks the outer layout's drag once the finger is more than the touch slop left
                // or right of its down point, and unlocks it when the finger comes back within the
                // slop.
                if (mScrollLayout != null) {
                    mScrollLayout.setDragLocked(true);
                }
            } else {
                if (mScrollLayout != null) {
                    mScrollLayout.setDragLocked(false);
                }
            }
            // 依据水平和垂直位移决定是否允许滑动
            if (mTotalDx > mTotalDy && (mTotalDx - mTotalDy) > 4.0f) {
                // 滑动手势交给TouchViewPager处理
                trackVelocity(ev);
                // Example: moves of (3,1) then (3,0) give sums 6 and 1. Since 6 > 1 and the gap of
                // 5 exceeds 4, the gesture is intercepted and later events go to onTouchEvent,
                // with the tracker already fed.
                return true;
            }
            break;
        default:
            // Any other action (up, cancel, extra pointers) releases the outer layout's drag lock.
            if (mScrollLayout != null) {
                mScrollLayout.setDragLocked(false);
            }
        }
        // Up and cancel end the gesture bookkeeping: the pointer id is cleared and the tracker
        // freed.
        if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL)) {
            mActivePointerId = INVALID_POINTER;
            recycleVelocityTracker();
        }
        try {
            // Every path that reaches here still runs the superclass; an exception it throws is
            // printed and treated as no interception.
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees every event that reaches this view, before children or the intercept
        // logic, whatever the swipe setting.
        if (mTouchListener != null) {
            mTouchListener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no adapter or no pages the event is not consumed, and ViewPager's own handling is
        // skipped.
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            return false;
        }

        final int count = getAdapter().getCount();

        boolean isLastOrFirstPage = false;

        // Feeding the tracker first guarantees it exists when ACTION_UP reads it below.
        trackVelocity(ev);

        final int action = ev.getAction() & MotionEventCompat.ACTION_MASK;
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            mDownX = ev.getX();
            mDownY = ev.getY();
            mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
            break;
        case MotionEvent.ACTION_UP:
            // picks up the finger, release the swipe
            final VelocityTracker velocityTracker = mVelocityTracker;
            velocityTracker.computeCurrentVelocity(1000);
            final float initialVelocity = velocityTracker.getXVelocity(mActivePointerId);
            final float dx = ev.getX() - mDownX;
            final float dy = ev.getY() - mDownY;

            // A mostly vertical release, or a release toward a page that does not exist (rightward
            // on the first page, leftward on the last), only ends the gesture and leaves paging to
            // the superclass.
            int curItem = getCurrentItem();

            // 纵向滑动或已在首/末页时不自行翻页
            if (Math.abs(dx) < Math.abs(dy) || (dx > 0 && curItem == 0) || (dx <= 0 && curItem == count - 1)) {
                mActivePointerId = INVALID_POINTER;
                recycleVelocityTracker();
                break;
            }

            isLastOrFirstPage = true;
            // A rightward drag (dx > 0) goes back one page and anything else goes forward one. The
            // flag now means this handler owns the release.
            int nextPage = dx > 0 ? curItem - 1 : curItem + 1;
            // Pixel distance from the current scroll position to the target page's left edge; for
            // example, width 1080, target page 2 and scrollX 1480 give 680. Zero means the view is
            // already there, so the page is set without animation.
            final int dura = Math.abs(getWidth() * nextPage - getScrollX());

            // 仅当手指位移的百分比大于0.35或速度大于200时才允许滑动页面，否则弹回当前页
            if (dura == 0) {
                setCurrentItem(nextPage, false);
            } else if (Math.abs(initialVelocity) > 200 || (getWidth() > 0 && Math.abs(dx) / getWidth() >= 0.35f)) {
                // Determine the duration of the scroll to start it at a natural velocity.
                int velocity = (int) initialVelocity;
                int duration;
                // Reached only for speed above 200 px/s or a drag of at least 35% of the width;
                // for example, 400 of 1080 is 0.37. With a nonzero speed the duration is distance
                // influence over speed; with zero speed it is (pages+1)*100 ms, so 680/1080 ≈ 0.63
                // pages gives 162 ms. Either way the cap is 600 ms.
                int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                final int halfWidth = width / 2;
                final float distanceRatio = width != 0 ? Math.min(1.f, 1.0f * Math.abs(dura) / width) : 0;
                final float distanceInfluence = halfWidth + halfWidth
                        * (float) Math.sin((float) ((distanceRatio - 0.5f) * 0.4712389167638204));

                velocity = Math.abs(velocity);
                if (velocity > 0) {
                    duration = 4 * Math.round(1000 * Math.abs(distanceInfluence / velocity));
                } else {
                    final float pageDelta = (float) dura / getWidth();
                    duration = (int) ((pageDelta + 1) * 100);
                }
                int finalDuration = Math.min(duration, 600);
                // Without the replacement scroller, the turn uses the stock duration.
                if (mScroller != null) {
                    mScroller.setDuration(finalDuration);
                }

                setCurrentItem(nextPage, true);

            } else {
                // Too slow and too short: the flag is cleared, so the event still goes to the
                // superclass.
                isLastOrFirstPage = false;
            }
            mActivePointerId = INVALID_POINTER;
            recycleVelocityTracker();
            break;
        case MotionEvent.ACTION_CANCEL:
            // picks up the finger, release the swipe
            mActivePointerId = INVALID_POINTER;
            recycleVelocityTracker();
            break;
        }

        // The release logic above runs even with swiping disabled; only the superclass call and
        // the return value depend on the flag.
        if (!mSwipeEnabled) {
            return false;
        }
        // After a turn started by this handler, the event is consumed without reaching the
        // superclass.
        if (isLastOrFirstPage) {
            return isLastOrFirstPage;
        }
        
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void trackVelocity(MotionEvent event) {
        // Created lazily on the first tracked event and reused until recycleVelocityTracker clears
        // it.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
