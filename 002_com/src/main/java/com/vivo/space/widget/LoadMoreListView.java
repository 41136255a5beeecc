/*
 * Extends PinnedHeaderListView with a load-more footer and a pull-to-refresh header. After
 * initLoadMore, stopping the scroll near the end shows the footer's progress and calls onLoadMore,
 * and the loading flag blocks further requests until clearLoading; the error and disable methods
 * update the footer text and tell the listener. After initRefreshHeader, moves at the top of the
 * list grow a ListViewHeader and slide its arrow, and on release the header height decides whether
 * a refresh starts before a release runnable is posted. Header heights are animated with the
 * Scroller through computeScroll, and finishRefresh is the caller's signal that fresh data has
 * arrived.
 */
package com.vivo.space.widget;

import com.vivo.space.func.share.TouchEventListener;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.vivo.ic.VLog;
import com.vivo.space.R;
import app.scroll2.SpringEffectHelper;

public class LoadMoreListView extends PinnedHeaderListView {
    
    private Context context;
    
    /**
     * Receives onLoadMore, onLoadFailed and onNoMoreData.
     */
    LoadMoreListener loadMoreListener;
    
    /**
     * True while a load is outstanding; set by setLoading or just before onLoadMore, and cleared
     * only by clearLoading.
     */
    boolean loading = false;
    
    /**
     * Set by disableLoadMore when there is no more data; it stops the scroll trigger.
     */
    boolean loadDisabled = false;
    
    /**
     * Mirrors whether footerView is currently added; read by isFooterShown.
     */
    private boolean footerAdded;
    
    private View footerView;
    
    private View headerSpacer;
    
    private View dividerView;
    
    private ProgressBar progressBar;
    
    private TextView footerText;
    
    private boolean refreshEnabled = false;
    
    ListViewHeader headerView2;
    
    RelativeLayout headerContent;
    
    ImageView arrowImage;
    
    Scroller scroller;
    
    /**
     * Height at which the header rests while refreshing; together with triggerHeight it forms the
     * release threshold.
     */
    int headerHeight;
    
    /**
     * Extra pull beyond headerHeight needed to start a refresh, and the farthest the arrow slides.
     */
    int triggerHeight;
    
    BlogClickListener refreshListener;
    
    /**
     * True from a release past the threshold until finishRefresh.
     */
    boolean refreshing = false;
    
    /**
     * True once a move has resized the header during the current gesture.
     */
    private boolean pulling;
    
    /**
     * When false, onOverScrolled flattens overscroll at the top, so the refresh header takes its
     * place.
     */
    private boolean topPullEnabled = true;
    
    private boolean bottomPullEnabled = true;
    
    RotateAnimation arrowAnimation;
    
    /**
     * True from startRefresh until finishRefresh.
     */
    boolean refreshPending = false;
    
    /**
     * Raw Y of the last tracked touch; -1 means no gesture is being tracked.
     */
    private float lastRawY = -1;
    
    /**
     * computeScroll applies the Scroller only when this is 0, which restoreHeader sets.
     */
    int scrollTarget = -1;
    
    private TouchEventListener touchListener;
    
    /**
     * Whether the last overscroll went past the bottom; scrollToTop does nothing then.
     */
    private boolean overScrolledDown = false;

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setCacheColorHint(Color.TRANSPARENT);
        setBackgroundColor(getResources().getColor(R.color.newslist_bg));
        // The ROM list's spring overscroll, as the other LoadMoreListView copies set it up.
        SpringEffectHelper.setSpringEffect(context, true, this);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public LoadMoreListView(Context context) {
        this(context, null);
    }
    
    public final void setTouchListener(TouchEventListener listener) {
        touchListener = listener;
    }
    
    /**
     * Call before the footer methods, whose footer updates are skipped until footerView exists.
     * The spacer header added here is removed again by initRefreshHeader.
     */
    public final void initLoadMore() {
        setFooterDividersEnabled(false);
        headerSpacer = new View(getContext());
        addHeaderView(headerSpacer);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.loadmore_footer, null);
        
        progressBar = (ProgressBar) footerView.findViewById(R.id.loadmore_progressbar);
        footerText = (TextView) footerView.findViewById(R.id.loadmore_text);
        
        footerView.setOnClickListener(new FooterClickListener(this));

        footerAdded = true;
        addFooterView(footerView);
    }
    
    public final void setFooterBackground() {
        if (footerView != null) {
            footerView.setBackgroundResource(R.drawable.newslist_footer_bg);
        }
    }
    
    public final void hideFooter() {
        if (footerView != null) {
            removeFooterView(footerView);
            footerAdded = false;
        }
    }
    
    public final void showFooter() {
        if (footerView != null) {
            addFooterView(footerView);
            footerAdded = true;
        }
    }
    
    public final boolean isFooterShown() {
        return footerAdded;
    }
    
    /**
     * Each call adds a new view of the given dimension height and color; only the latest is kept
     * in dividerView, so removeDividerFooter removes just that one.
     */
    public final void addDividerFooter(int heightId, int colorId) {
        Context context = getContext();
        int height = (int) getResources().getDimension(heightId);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
        dividerView = new View(context);
        dividerView.setLayoutParams(layoutParams);
        dividerView.setBackgroundColor(getResources().getColor(colorId));
        addFooterView(dividerView);
    }
    
    public final void removeDividerFooter() {
        if (dividerView != null) {
            removeFooterView(dividerView);
        }
    }
    
    public final void removeHeaderSpacer() {
        if (headerSpacer != null) {
            removeHeaderView(headerSpacer);
        }
    }
    
    /**
     * The listener is told of the failure even when no footer exists; the loading flag is left as
     * it was.
     */
    public final void showLoadError(boolean showToast) {
        if (footerView != null) {
            progressBar.setVisibility(View.GONE);
            footerText.setText(R.string.loadmore_error);
            if (showToast) {
                Toast.makeText(getContext(), R.string.newslist_refresh_failed, Toast.LENGTH_SHORT).show();
            }
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadFailed();
        }
    }
    
    public final void showNetworkError() {
        if (footerView != null) {
            progressBar.setVisibility(View.GONE);
            footerText.setText(R.string.loadmore_error);
            Toast.makeText(getContext(), R.string.no_network, Toast.LENGTH_SHORT).show();
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadFailed();
        }
    }
    
    public final void enableLoadMore() {
        loadDisabled = false;
    }
    
    /**
     * Hides the progress and blanks the footer text, and the flag stops onScrollStateChanged from
     * asking for more.
     */
    public final void disableLoadMore() {
        loadDisabled = true;
        if (footerView != null) {
            progressBar.setVisibility(View.GONE);
            footerText.setText(null);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onNoMoreData();
        }
    }
    
    public final void showLoading() {
        if (footerView != null) {
            progressBar.setVisibility(View.VISIBLE);
            footerText.setText(R.string.loadmore_loading);
        }
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }
    
    public final void clearLoading() {
        loading = false;
    }
    
    public final void setLoading() {
        loading = true;
    }
    
    public final void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }
    
    public final void setRefreshListener(BlogClickListener listener) {
        refreshListener = listener;
    }
    
    public final void setFooterVisibility(int visibility) {
        if (footerView != null) {
            footerView.setVisibility(visibility);
        }
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The trigger needs a visible footer, an idle scroll state, no load in progress and
        // loading not disabled.
        boolean footerShow = false;
        if (footerView != null && footerView.getVisibility() == View.VISIBLE) {
            footerShow = true;
        }
        if (footerShow && scrollState == OnScrollListener.SCROLL_STATE_IDLE && !loading
                && !loadDisabled) {
            int totalCount = getCount();
            // getCount includes headers and footers. Example: a count of 50 triggers when the last
            // visible position is 47, 48 or 49.
            boolean shouldLoad = getLastVisiblePosition() >= totalCount - 3;
            if (shouldLoad) {
                showLoading();
                if (loadMoreListener != null) {
                    // loading is set only when a listener is present; without one the footer shows
                    // its loading text but nothing is requested.
                    loading = true;
                    loadMoreListener.onLoadMore();
                }
            }
        }
        // The base class handles the state change after the trigger check.
        super.onScrollStateChanged(view, scrollState);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees every event before normal dispatch and cannot stop it.
        if (touchListener != null) {
            touchListener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
    
    /**
     * Must run before setRefreshEnabled(true) or any refresh call, because the touch, scroll and
     * finish paths use headerView2, scroller and arrowImage. It also turns off top overscroll so
     * dragging the header replaces it.
     */
    public final void initRefreshHeader() {
        removeHeaderSpacer();
        refreshEnabled = true;
        topPullEnabled = false;
        scroller = new Scroller(context, new DecelerateInterpolator());
        headerView2 = new ListViewHeader(context);
        headerContent = (RelativeLayout) headerView2.findViewById(R.id.refresh_header_content);
        addHeaderView(headerView2);
        triggerHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_trigger_height);
        headerView2.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
        arrowImage = (ImageView) headerView2.findViewById(R.id.refresh_header_icon);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A gesture already being tracked keeps its earlier Y on a new down.
            if (lastRawY == -1) {
                lastRawY = ev.getRawY();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            lastRawY = ev.getRawY();
        }
        boolean intercepted = super.onInterceptTouchEvent(ev);
        return intercepted;
    }
    
    public final void disableTopPull() {
        topPullEnabled = false;
    }
    
    public final void disableBottomPull() {
        bottomPullEnabled = false;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // scrollY above 0 is overscroll past the bottom, zero or below is past the top. Top
        // overscroll passes through only when topPullEnabled is set and either refresh is off or
        // no gesture is tracked; scrollY -40 with topPullEnabled false becomes 0.
        int newScrollY = scrollY;
        if (scrollY > 0) {
            if (!bottomPullEnabled) {
                newScrollY = 0;
            }
        } else {
            if (topPullEnabled) {
                if (refreshEnabled && lastRawY != -1) {
                    newScrollY = 0;
                }
            } else {
                newScrollY = 0;
            }
        }
        overScrolledDown = scrollY > 0;
        super.onOverScrolled(scrollX, newScrollY, clampedX, clampedY);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Without refresh the list behaves as a plain list.
            if (!refreshEnabled) {
                return super.onTouchEvent(ev);
            }
            if (lastRawY == -1) {
                lastRawY = ev.getRawY();
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastRawY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Delta from the previous move, not from the down point, so each move adds
                    // only the newest distance.
                    final float deltaY = ev.getRawY() - lastRawY;
                    lastRawY = ev.getRawY();
                    // The header grows only when the first item is visible and the finger moves
                    // down or the header is already open; a move up shrinks an open header.
                    if (getFirstVisiblePosition() == 0
                            && (headerView2.getVisibleHeight() > 0 || deltaY >= 0)) {
                        pulling = true;
                        // Dividing by 1.8 adds resistance: a 90 px move adds 50 px. The sum starts
                        // from the height of the last layout pass, since getVisibleHeight returns
                        // the laid-out height.
                        headerView2.setVisibleHeight((int) (deltaY / 1.8f)
                                + headerView2.getVisibleHeight());
                        if (refreshEnabled && !refreshing) {
                            // The arrow follows the pull past headerHeight and stops at
                            // triggerHeight: with headerHeight 150 and triggerHeight 60, a header
                            // of 180 moves it 30 px and one of 230 moves it 60 px.
                            if (headerView2.getVisibleHeight() > headerHeight
                                    && headerView2.getVisibleHeight() < headerHeight
                                            + triggerHeight) {
                                int offset = headerView2.getVisibleHeight() - headerHeight;
                                arrowImage.setTranslationY(offset);
                            } else if (headerView2.getVisibleHeight() >= headerHeight
                                    + triggerHeight) {
                                arrowImage.setTranslationY(triggerHeight);
                            } else {
                                if (!refreshing) {
                                    arrowImage.setImageResource(R.drawable.refresh_list_arrow);
                                } else if (arrowAnimation != null) {
                                    arrowAnimation.cancel();
                                    arrowImage.clearAnimation();
                                }
                            }
                            // Keeps the list pinned at its first row while the header is pulled.
                            this.setSelection(0);
                        }
                        return super.onTouchEvent(ev);
                    }
                    break;
                default:
                    // Up, cancel and any other action end gesture tracking.
                    lastRawY = -1; // reset
                    if (pulling) {
                        // A release at or past headerHeight + triggerHeight starts refreshing and
                        // swaps the arrow for the loader image; a shorter pull slides the arrow
                        // back.
                        if (refreshEnabled
                                && headerView2.getVisibleHeight() >= headerHeight
                                        + triggerHeight) {
                            refreshing = true;
                            arrowImage.setImageResource(R.drawable.refreshloader);
                        } else {
                            refreshing = false;
                            arrowImage.setTranslationY(0);
                        }
                        headerView2.post(new HeaderReleaseRunnable(this));
                        pulling = false;
                        return super.onTouchEvent(ev);
                    }
                    pulling = false;
                    break;
            }
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            // Any exception in the gesture code is printed and the event is reported as unhandled.
            e.printStackTrace();
        }
        return false;
    }
    
    @Override
    public void computeScroll() {
        if (refreshEnabled) {
            if (scroller.computeScrollOffset()) {
                // The Scroller's Y is the header height; postInvalidate brings computeScroll back
                // each frame until the scroll ends.
                if (scrollTarget == 0) {
                    headerView2.setVisibleHeight(scroller.getCurrY());
                    postInvalidate();
                }
            }
        }
        super.computeScroll();
    }
    
    public final boolean isRefreshPending() {
        if (refreshEnabled) {
            return refreshPending;
        }
        return false;
    }
    
    public final void finishRefreshSilently() {
        finishRefresh(false);
    }
    
    public final void finishRefresh(boolean showToast) {
        if (!refreshEnabled) {
            return;
        }
        // Only an active refresh posts the finish runnable; the pending flag and the arrow's image
        // and position are reset in every case.
        if (refreshing) {
            refreshing = false;
            headerView2.post(new RefreshFinishRunnable(this));
        }
        refreshPending = false;
        if (arrowAnimation != null)
            arrowAnimation.cancel();
        arrowImage.setTranslationY(0);
        arrowImage.setImageResource(R.drawable.refresh_list_arrow);
        if (showToast) {
            Toast.makeText(getContext(), R.string.newslist_refresh_failed, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public final void setRefreshEnabled(boolean enableRefresh) {
        // topPullEnabled is set to the opposite, so enabling refresh flattens top overscroll and
        // disabling refresh allows it.
        topPullEnabled = !enableRefresh;
        refreshEnabled = enableRefresh;
    }

    public final void performDropDown() {
        if (!refreshEnabled) {
            return;
        }
        VLog.d("LoadMoreListView", "performDropDown:" + refreshing);
        // Starts only when idle: no refresh, no running header scroll and no load.
        if (!refreshing && scroller.isFinished() && !loading) {
            this.setSelection(0);
            // Runs 400 ms toward headerHeight; DropDownUpdateListener receives each value and
            // DropDownListener the animation's lifecycle events.
            ValueAnimator animator = ValueAnimator.ofFloat(headerHeight);
            animator.setDuration(400);
            animator.addUpdateListener(new DropDownUpdateListener(this));
            animator.addListener(new DropDownListener(this));
            animator.start();
        }
    }

    public final void scrollToTop() {
        if (overScrolledDown) {
            return;
        }
        // Far down the list it jumps to position 20 first, so the smooth scroll covers at most 20
        // rows: a first visible position of 150 jumps to 20 and then glides to 0.
        if (getFirstVisiblePosition() > 20) {
            setSelection(20);
        }
        smoothScrollToPosition(0);
    }

    public final boolean shouldInterceptPull(float deltaY) {
        // True when the list is hidden and the drag is nonzero. Otherwise false whenever the
        // refresh header has height, and true when past the first position with an upward drag, or
        // at the first position when the first child's top is at or above 0 with a downward drag,
        // or at or below 0 with an upward one. The local named headerViewsCount holds the first
        // visible position.
        if (getVisibility() != View.VISIBLE && deltaY != 0) {
            return true;
        }
        if (headerView2 != null) {
            int height = headerView2.getHeight();
            if (height != 0) {
                return false;
            }
        }
        int headerViewsCount = getFirstVisiblePosition();
        if (headerViewsCount > 0 && deltaY < 0) {
            return true;
        }
        if (headerViewsCount == 0) {
            View child = this.getChildAt(headerViewsCount);
            if (child != null) {
                int childTop = child.getTop();
                if ((childTop >= 0 && deltaY > 0) || (childTop <= 0 && deltaY < 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void setExternalScrollListener(OnScrollListener listener) {
        // With these PauseOnScrollListener flags image loading continues during touch scrolls and
        // pauses during flings, and the given listener still gets the callbacks. Any scroll
        // listener set earlier is replaced.
        setOnScrollListener(
                new PauseOnScrollListener(ImageLoader.getInstance(), false, true, listener));
    }

    // Scrolls the header back to zero, or to its resting height while refreshing
    static void restoreHeader(LoadMoreListView view) {
        int height = view.headerView2.getVisibleHeight();
        // Nothing moves when the header is closed, or while refreshing at or below its resting
        // height.
        if (height != 0 && (!view.refreshing || height > view.headerHeight)) {
            int finalHeight;
            int duration;
            // Example: refreshing at 230 with headerHeight 150 snaps to 150 (dy -80, duration 0);
            // not refreshing at 100 collapses to 0 over 400 ms (dy -100).
            if (view.refreshing && height > view.headerHeight) {
                finalHeight = view.headerHeight;
                duration = 0;
            } else {
                duration = 400;
                finalHeight = 0;
            }
            view.scrollTarget = 0;
            view.scroller.startScroll(0, height, 0, finalHeight - height, duration);
            view.invalidate();
        }
    }

    // Shows the refresh icon turning and asks the listener for fresh data
    static void startRefresh(LoadMoreListView view) {
        // Pending until the screen's data arrives and it calls finishRefresh.
        view.refreshPending = true;
        view.arrowImage.setImageResource(R.drawable.refreshloader);
        // Without a prepared animation the icon swaps its image but does not move.
        if (view.arrowAnimation != null) {
            view.arrowImage.startAnimation(view.arrowAnimation);
        }
        if (view.refreshListener != null) {
            view.refreshListener.onRefresh();
        }
    }

    // Builds the endless wobble animation of the refresh icon
    static void initArrowAnimation(LoadMoreListView view) {
        // Rotates 0 to 3 degrees about the icon's horizontal center, with the pivot Y given as a
        // fraction of the icon's own height: bottom 120 plus translation 30 over headerHeight 150
        // gives 1.0, the icon's bottom edge.
        view.arrowAnimation = new RotateAnimation(0.0F, 3.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF,
                (view.arrowImage.getBottom() + view.arrowImage.getTranslationY()) / view.headerHeight);
        // Reverse repeats with 80 ms legs make the icon swing back and forth without end.
        view.arrowAnimation.setRepeatCount(Animation.INFINITE);
        view.arrowAnimation.setRepeatMode(Animation.REVERSE);
        view.arrowAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        view.arrowAnimation.setDuration(80L);
    }
}
