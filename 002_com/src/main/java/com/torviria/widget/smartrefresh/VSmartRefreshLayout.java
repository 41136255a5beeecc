package com.torviria.widget.smartrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.room.c_2;

import com.torviria.widget.smartrefresh.constant.RefreshState;
import com.torviria.widget.smartrefresh.footer.VClassicsFooter;

import app.refresh.OnStateChangedListener;
import refresh.OnRefreshListener;
import widget.refresh.RefreshComponentWrapper;

/**
 * Pull-down-to-refresh and pull-up-to-load layout. Children are header, content and footer (a
 * single child is the content, two are header and content, or content and footer when the second
 * is a footer); a classic footer is added when none is given. Dragging past the header or footer
 * height and releasing starts a refresh or a load, which stays open until finishRefresh or
 * finishLoadMore.
 */
public class VSmartRefreshLayout extends ViewGroup {

    /**
     * What a header or footer may ask of the layout that holds it.
     */
    public interface RefreshKernel {
        void requestBackgroundColor(View component, int color);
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
    private int indicatorStyle;
    private int spinner;
    private float downY;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;
    private ValueAnimator animator;

    private final RefreshKernel kernel = new RefreshKernel() {
        @Override
        public void requestBackgroundColor(View component, int color) {
            if (component != null) {
                component.setBackgroundColor(color);
            }
        }
    };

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
            if (getChildAt(1) instanceof VClassicsFooter) {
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
            addView(footerView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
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
        addView(header, 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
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
        if (state == RefreshState.Refreshing || state == RefreshState.RefreshReleased) {
            notifyState(RefreshState.RefreshFinish);
            postDelayed(new c_2(this, 3), FINISH_DELAY);
        }
    }

    /**
     * Ends a load: the footer shows its finished state, then the layout closes.
     */
    public void finishLoadMore() {
        if (state == RefreshState.Loading || state == RefreshState.LoadReleased) {
            notifyState(RefreshState.LoadFinish);
            postDelayed(new c_2(this, 3), FINISH_DELAY);
        }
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
        if (footerView instanceof VClassicsFooter) {
            ((VClassicsFooter) footerView).setNoMoreData(noMoreData);
        }
    }

    /**
     * The task that finishRefresh and finishLoadMore post: closes the layout once the finished
     * state has been shown.
     */
    public static void runPendingTask(VSmartRefreshLayout layout) {
        if (layout.state.isFinishing) {
            layout.animateSpinner(0, RefreshState.None);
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
                    return false;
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
            animateSpinner(height(headerView), RefreshState.Refreshing);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (state == RefreshState.ReleaseToLoad) {
            notifyState(RefreshState.LoadReleased);
            animateSpinner(-height(footerView), RefreshState.Loading);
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
                notifyState(endState);
            }
        });
        animator.start();
    }

    private void moveSpinner(int offset) {
        spinner = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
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
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
