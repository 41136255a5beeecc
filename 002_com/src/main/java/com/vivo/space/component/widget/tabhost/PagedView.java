package com.vivo.space.component.widget.tabhost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Horizontal pager: its children are pages of its own size laid side by side. A drag moves the
 * pages with the finger; on release the pager snaps to the page the fling or the nearer half
 * points at. Subclasses hear when moving begins and ends (onPageBeginMoving, onPageEndMoving) and
 * when another page is chosen (onPageSwitched).
 */
public class PagedView extends ViewGroup {
    protected int currentPage;
    /**
     * Snap duration in ms after a drag.
     */
    protected int pageSnapDuration = 550;
    /**
     * When true the pages do not follow the finger; snapToPage and jumpToPage still work.
     */
    protected boolean scrollDisabled;
    /**
     * When true a drag may pull past the first or last page by a third of the width; the release
     * snaps back.
     */
    protected boolean allowOverScroll;
    protected final Scroller scroller;

    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float lastMotionX;
    private boolean beingDragged;
    private int nextPage = -1;
    private CountIndicator countIndicator;

    public PagedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    protected void onPageBeginMoving() {
    }

    protected void onPageEndMoving() {
    }

    protected void onPageSwitched(int page) {
    }

    /**
     * While set, the indicator shows this pager's page count and follows the chosen page; null
     * detaches it.
     */
    public void setCountIndicator(CountIndicator indicator) {
        countIndicator = indicator;
        if (indicator != null) {
            indicator.setPageCount(getChildCount(), currentPage);
        }
    }

    private void notifyPageSwitched(int page) {
        if (countIndicator != null) {
            countIndicator.setCurrentIndex(page);
        }
        onPageSwitched(page);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * width, 0, i * width + width, child.getMeasuredHeight());
        }
        if (changed && scroller.isFinished()) {
            updateCurrentPageScroll();
        }
    }

    /**
     * The scroll offset at which the page fills the view.
     */
    protected int getPageScrollX(int page) {
        return page * getMeasuredWidth();
    }

    /**
     * Puts the current page in place at once.
     */
    protected void updateCurrentPageScroll() {
        scrollTo(getPageScrollX(currentPage), 0);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Moves to the page over duration ms; out-of-range pages are clamped.
     */
    public void snapToPage(int page, int duration) {
        page = Math.max(0, Math.min(page, getChildCount() - 1));
        boolean switched = page != currentPage;
        nextPage = page;
        onPageBeginMoving();
        scroller.startScroll(getScrollX(), 0, getPageScrollX(page) - getScrollX(), 0, duration);
        if (switched) {
            notifyPageSwitched(page);
        }
        invalidate();
    }

    /**
     * Shows the page at once, without animation.
     */
    public void jumpToPage(int page) {
        page = Math.max(0, Math.min(page, getChildCount() - 1));
        boolean switched = page != currentPage;
        scroller.forceFinished(true);
        nextPage = -1;
        currentPage = page;
        updateCurrentPageScroll();
        if (switched) {
            notifyPageSwitched(page);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (nextPage != -1) {
            currentPage = nextPage;
            nextPage = -1;
            onPageEndMoving();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollDisabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                lastMotionX = downX;
                beingDragged = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && Math.abs(ev.getX() - downX) > touchSlop) {
                    beingDragged = true;
                    lastMotionX = ev.getX();
                    onPageBeginMoving();
                }
                break;
            default:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollDisabled || getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = ev.getX();
                lastMotionX = downX;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && Math.abs(ev.getX() - downX) > touchSlop) {
                    beingDragged = true;
                    onPageBeginMoving();
                }
                if (beingDragged) {
                    int maxScroll = getPageScrollX(getChildCount() - 1);
                    int overScroll = allowOverScroll ? getMeasuredWidth() / 3 : 0;
                    int target = getScrollX() + (int) (lastMotionX - ev.getX());
                    scrollTo(Math.max(-overScroll, Math.min(target, maxScroll + overScroll)), 0);
                }
                lastMotionX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int page = currentPage;
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                if (velocityX > minFlingVelocity) {
                    page = currentPage - 1;
                } else if (velocityX < -minFlingVelocity) {
                    page = currentPage + 1;
                } else if (getMeasuredWidth() > 0) {
                    page = (getScrollX() + getMeasuredWidth() / 2) / getMeasuredWidth();
                }
                snapToPage(page, pageSnapDuration);
                beingDragged = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }
}
