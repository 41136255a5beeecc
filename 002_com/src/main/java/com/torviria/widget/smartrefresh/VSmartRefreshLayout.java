package com.torviria.widget.smartrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.room.c_2;

import com.torviria.widget.smartrefresh.constant.RefreshState;
import com.torviria.widget.smartrefresh.footer.VClassicsFooter;

import app.refresh.OnStateChangedListener;
import level.Flags;
import refresh.OnRefreshListener;
import refresh.RefreshFooter;
import refresh.RefreshLayout;
import widget.refresh.RefreshComponentWrapper;

/**
 * Pull-down-to-refresh and pull-up-to-load layout. Children are header, content and footer (a
 * single child is the content, two are header and content, or content and footer when the second
 * is a footer); a classic footer is added when none is given. Dragging past the header or footer
 * height and releasing starts a refresh or a load, which stays open until finishRefresh or
 * finishLoadMore. A header or footer that implements refresh.RefreshLayout is told of its
 * initialisation, moves, release, start, finish (its returned delay keeps the finished state shown)
 * and state changes.
 */
public class VSmartRefreshLayout extends ViewGroup {

    /**
     * What a header or footer may ask of the layout that holds it.
     */
    public interface RefreshKernel {
        void requestBackgroundColor(View component, int color);
    }

    /**
     * Layout params of a child: the background color the kernel paints a header or footer with (0
     * for none) and the spinner style a wrapped header or footer takes (null for its own).
     */
    public static class LayoutParams extends MarginLayoutParams {
        public int backgroundColor;
        public Flags spinnerStyle;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }

    private static final float DRAG_RATE = 0.5f;
    private static final int FINISH_DELAY = 300;

    private View headerView;
    private View contentView;
    private View footerView;
    private OnRefreshListener refreshListener;
    private OnRefreshListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean enableAutoLoadMore;
    private boolean footerFollowWhenNoMoreData;
    private int indicatorStyle;
    private int spinner;
    private float downY;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;
    private ValueAnimator animator;
    private int initializedHeaderHeight = -1;
    private int initializedFooterHeight = -1;

    private final RefreshKernel kernel = new RefreshKernel() {
        @Override
        public void requestBackgroundColor(View component, int color) {
            if (component != null) {
                component.setBackgroundColor(color);
            }
        }
    };

    /**
     * With auto load more, the load starts by itself once the content is scrolled to its end; with
     * the footer following, the footer shows its no-more-data text under the content's end.
     */
    private final ViewTreeObserver.OnScrollChangedListener contentScrollListener = this::onContentScrolled;

    public VSmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        if (count >= 3) {
            headerView = getChildAt(0);
            contentView = getChildAt(1);
            footerView = getChildAt(2);
        } else if (count == 2) {
            if (getChildAt(1) instanceof RefreshFooter) {
                contentView = getChildAt(0);
                footerView = getChildAt(1);
            } else {
                headerView = getChildAt(0);
                contentView = getChildAt(1);
            }
        } else if (count == 1) {
            contentView = getChildAt(0);
        }
        if (footerView == null) {
            footerView = new VClassicsFooter(getContext(), null);
            addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Replaces the header with the given view.
     */
    public void setRefreshHeader(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        initializedHeaderHeight = -1;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public RefreshKernel getRefreshKernel() {
        return kernel;
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    public RefreshState getState() {
        return state;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnRefreshListener listener) {
        this.loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        this.enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        this.enableLoadMore = enable;
    }

    /**
     * Starts a load when the content has been scrolled to its end, without a pull.
     */
    public void setEnableAutoLoadMore(boolean enable) {
        this.enableAutoLoadMore = enable;
    }

    /**
     * Once nothing more can load, the footer with its no-more-data text shows under the content
     * whenever the content is at its end.
     */
    public void setEnableFooterFollowWhenNoMoreData(boolean enable) {
        this.footerFollowWhenNoMoreData = enable;
    }

    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    public boolean isLoadingMore() {
        return state == RefreshState.Loading;
    }

    /**
     * Ends a refresh: the header shows its finished state, then the layout closes.
     */
    public void finishRefresh() {
        finishRefresh(true);
    }

    /**
     * Ends a refresh that succeeded or failed: the header shows that, for as long as its
     * onRefreshFinish asks, then the layout closes.
     */
    public void finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing || state == RefreshState.RefreshReleased) {
            int delay = finishDelay(headerView, success);
            notifyState(RefreshState.RefreshFinish);
            postDelayed(new c_2(this, 3), delay);
        }
    }

    /**
     * Ends a load: the footer shows its finished state, then the layout closes.
     */
    public void finishLoadMore() {
        finishLoadMore(true);
    }

    /**
     * Ends a load that succeeded or failed: the footer shows that, for as long as its
     * onRefreshFinish asks, then the layout closes.
     */
    public void finishLoadMore(boolean success) {
        if (state == RefreshState.Loading || state == RefreshState.LoadReleased) {
            int delay = finishDelay(footerView, success);
            notifyState(RefreshState.LoadFinish);
            postDelayed(new c_2(this, 3), delay);
        }
    }

    /**
     * The time the component asks to keep its finished state; FINISH_DELAY for a plain view.
     */
    private int finishDelay(View component, boolean success) {
        if (component instanceof RefreshLayout) {
            return Math.max(0, ((RefreshLayout) component).onRefreshFinish(this, success));
        }
        return FINISH_DELAY;
    }

    /**
     * Ends a load and marks that nothing more can load: the footer shows its no-more-data text
     * and pulling up no longer loads until resetNoMoreData.
     */
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        setNoMoreData(true);
    }

    /** The footer view when it is the classic footer (its no-more-data text can be set), else null. */
    public VClassicsFooter getRefreshFooter() {
        return footerView instanceof VClassicsFooter ? (VClassicsFooter) footerView : null;
    }

    public void resetNoMoreData() {
        setNoMoreData(false);
    }

    private void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footerView instanceof RefreshFooter) {
            ((RefreshFooter) footerView).setNoMoreData(noMoreData);
        }
        if (!noMoreData && state == RefreshState.None && spinner < 0) {
            animateSpinner(0, RefreshState.None);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(contentScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(contentScrollListener);
        super.onDetachedFromWindow();
    }

    private void onContentScrolled() {
        if (state != RefreshState.None || dragging || contentView == null || footerView == null) {
            return;
        }
        boolean atEnd = !contentView.canScrollVertically(1) && contentView.canScrollVertically(-1);
        if (noMoreData) {
            if (footerFollowWhenNoMoreData && enableLoadMore) {
                int target = atEnd ? -height(footerView) : 0;
                if (spinner != target && (animator == null || !animator.isRunning())) {
                    animateSpinner(target, RefreshState.None);
                }
            }
        } else if (atEnd && enableAutoLoadMore && enableLoadMore && loadMoreListener != null) {
            notifyState(RefreshState.LoadReleased);
            if (footerView instanceof RefreshLayout) {
                ((RefreshLayout) footerView).onHeaderReleased(this, height(footerView), maxDragHeight(footerView));
            }
            animateSpinner(-height(footerView), RefreshState.Loading);
            if (footerView instanceof RefreshLayout) {
                ((RefreshLayout) footerView).onHeaderStart(this, height(footerView), maxDragHeight(footerView));
            }
            loadMoreListener.onRefresh();
        }
    }

    /**
     * The task that finishRefresh and finishLoadMore post: closes the layout once the finished
     * state has been shown.
     */
    public static void runPendingTask(VSmartRefreshLayout layout) {
        if (layout.state.isFinishing) {
            boolean footerStays = layout.state == RefreshState.LoadFinish && layout.noMoreData
                    && layout.footerFollowWhenNoMoreData && layout.contentView != null
                    && !layout.contentView.canScrollVertically(1);
            layout.animateSpinner(footerStays ? -height(layout.footerView) : 0, RefreshState.None);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == RefreshState.None && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && canPullDown()) {
                        dragging = true;
                    } else if (dy < 0 && canPullUp()) {
                        dragging = true;
                    }
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return state == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    onInterceptTouchEvent(ev);
                    if (!dragging) {
                        return false;
                    }
                }
                int next = spinner + (int) ((ev.getY() - lastY) * DRAG_RATE);
                lastY = ev.getY();
                if (!canPullDown() || !enableRefresh) {
                    next = Math.min(next, 0);
                }
                if (!canPullUp()) {
                    next = Math.max(next, 0);
                }
                moveSpinner(next);
                dragHorizontally(ev.getX());
                if (next > 0) {
                    notifyState(next >= height(headerView) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (next < 0) {
                    notifyState(-next >= height(footerView) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            notifyState(RefreshState.RefreshReleased);
            if (headerView instanceof RefreshLayout) {
                ((RefreshLayout) headerView).onHeaderReleased(this, height(headerView), maxDragHeight(headerView));
            }
            animateSpinner(height(headerView), RefreshState.Refreshing);
            if (headerView instanceof RefreshLayout) {
                ((RefreshLayout) headerView).onHeaderStart(this, height(headerView), maxDragHeight(headerView));
            }
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (state == RefreshState.ReleaseToLoad) {
            notifyState(RefreshState.LoadReleased);
            if (footerView instanceof RefreshLayout) {
                ((RefreshLayout) footerView).onHeaderReleased(this, height(footerView), maxDragHeight(footerView));
            }
            animateSpinner(-height(footerView), RefreshState.Loading);
            if (footerView instanceof RefreshLayout) {
                ((RefreshLayout) footerView).onHeaderStart(this, height(footerView), maxDragHeight(footerView));
            }
            if (loadMoreListener != null) {
                loadMoreListener.onRefresh();
            }
        } else {
            animateSpinner(0, RefreshState.None);
        }
    }

    private boolean canPullDown() {
        return enableRefresh && headerView != null && (contentView == null || !contentView.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return enableLoadMore && !noMoreData && footerView != null
                && (contentView == null || !contentView.canScrollVertically(1));
    }

    private void animateSpinner(int target, final RefreshState endState) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(FINISH_DELAY);
        animator.addUpdateListener(animation -> moveSpinner((Integer) animation.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (endState == RefreshState.None || !state.isFinishing) {
                    notifyState(endState);
                }
            }
        });
        animator.start();
    }

    private void moveSpinner(int offset) {
        spinner = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        if (offset >= 0 && headerView instanceof RefreshLayout) {
            moveComponent((RefreshLayout) headerView, offset);
        }
        if (offset <= 0 && footerView instanceof RefreshLayout) {
            moveComponent((RefreshLayout) footerView, -offset);
        }
    }

    /**
     * Tells a header or footer how far it shows: percent is the offset over its height (1 when it
     * is fully out).
     */
    private void moveComponent(RefreshLayout component, int offset) {
        View view = component.getView();
        int h = height(view);
        float percent = h == 0 ? 0f : (float) offset / h;
        component.onMoving(dragging, offset, h, maxDragHeight(view), percent);
    }

    /**
     * A header or footer that supports horizontal drag follows the finger across the width.
     */
    private void dragHorizontally(float x) {
        int width = getWidth();
        if (width <= 0) {
            return;
        }
        View component = spinner >= 0 ? headerView : footerView;
        if (component instanceof RefreshLayout && ((RefreshLayout) component).isSupportHorizontalDrag()) {
            ((RefreshLayout) component).onPullingDistance(x / width, (int) x, width);
        }
    }

    /**
     * How far a component may be pulled: twice its height, as the drag rate halves the finger's
     * way.
     */
    private static int maxDragHeight(View view) {
        return (int) (height(view) / DRAG_RATE);
    }

    /**
     * Initialises a header or footer when it is first laid out, and again when its height changes.
     */
    private int initializeComponent(View view, int initializedHeight) {
        int h = height(view);
        if (view instanceof RefreshLayout && h != initializedHeight) {
            ((RefreshLayout) view).onInitialized(kernel, h, maxDragHeight(view));
            if (view instanceof RefreshComponentWrapper) {
                ((RefreshComponentWrapper) view).onLayoutInitialized(this, h, maxDragHeight(view));
            }
        }
        return h;
    }

    private void notifyState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (headerView instanceof RefreshComponentWrapper) {
            ((RefreshComponentWrapper) headerView).onStateChanged(this, oldState, newState);
        } else if (headerView instanceof OnStateChangedListener) {
            ((OnStateChangedListener) headerView).onStateChanged(this, oldState, newState);
        }
        if (footerView instanceof RefreshComponentWrapper) {
            ((RefreshComponentWrapper) footerView).onStateChanged(this, oldState, newState);
        } else if (footerView instanceof OnStateChangedListener) {
            ((OnStateChangedListener) footerView).onStateChanged(this, oldState, newState);
        }
    }

    private static int height(View view) {
        return view == null ? 0 : view.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int exactWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == contentView) {
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(
                        Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
            } else {
                child.measure(exactWidth, unspecified);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            if (child == headerView) {
                child.layout(left, top - h, left + child.getMeasuredWidth(), top);
            } else if (child == footerView) {
                child.layout(left, bottom, left + child.getMeasuredWidth(), bottom + h);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + h);
            }
        }
        if (headerView != null) {
            initializedHeaderHeight = initializeComponent(headerView, initializedHeaderHeight);
        }
        if (footerView != null) {
            initializedFooterHeight = initializeComponent(footerView, initializedFooterHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
}
