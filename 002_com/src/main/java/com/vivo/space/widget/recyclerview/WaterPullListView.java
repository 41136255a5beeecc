/*
 * A staggered-grid list with an optional loading footer and a pull-to-refresh header. initHeader
 * and initFooter build those parts, and the footer methods do nothing until initFooter has run.
 * Dragging down grows the header by the finger distance divided by DRAG_RATE. On release the
 * gesture either enters refreshing, when the header passed refreshHeight plus
 * refreshTriggerOffset, or not. Either way it posts HeaderPostRunnable, and resetHeaderHeight
 * animates the height with the Scroller, which computeScroll applies each frame. stopRefresh ends
 * a refresh and posts a reset. The static helpers take the view as an argument, so the listener
 * and runnable classes can reach its package-private state.
 */
package com.vivo.space.widget.recyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.widget.ListViewHeader;
import com.vivo.space.widget.LoadMoreListener;
import com.vivo.space.widget.BlogClickListener;
import com.vivo.space.func.share.TouchEventListener;

/**
 * Wrapper for PrimaryRecyclerView with extra functions
 */
public class WaterPullListView extends PrimaryRecyclerView {
    /**
     * performDropDown does nothing while this is set, and resetDropDownBlock clears it.
     */
    boolean dropDownBlocked = false;
    private RecyclerView.OnScrollListener onScrollListener;
    PullCallback pullCallback;
    BlogClickListener blogClickListener;
    private TouchEventListener touchEventListener;

    /*** Handle footer view ***/
    View footerView;
    /**
     * Set by onLoadMoreStart and cleared by onLoadMoreEnd.
     */
    boolean isLoadingMore = false;
    private ProgressBar footerProgress;
    private TextView footerText;
    LoadMoreListener loadMoreListener;
    int footerHeight;

    /*** Handle header view ***/
    ListViewHeader header;
    /**
     * Gates the pull logic in onTouchEvent, computeScroll and hasRefreshPending. Both initHeader
     * and enablePull set it.
     */
    private boolean pullEnabled = false;
    boolean isRefreshing = false;
    /**
     * Reported only while pull is enabled; stopRefresh clears it when a refresh ends.
     */
    boolean refreshPending = false;
    /**
     * -1 means no Y is being tracked. A MOVE that arrives without a tracked DOWN takes its own Y
     * first, so its delta is zero instead of a jump from a stale value.
     */
    private float lastRawY = -1f;
    /**
     * Set to 0 by resetHeaderHeight, and computeScroll applies the scroller to the header only
     * while it is 0.
     */
    int scrollTarget = -1;
    //Arrow image and animation.
    ImageView arrowImage;
    RotateAnimation rotateAnimation;
    //the exact height of header
    int refreshHeight;
    //extra pull distance beyond the header height that triggers a refresh
    int refreshTriggerOffset;
    /**
     * Finger travel is divided by this, so a 90 px drag grows the header by 50 px.
     */
    private static final float DRAG_RATE = 1.8f;
    Scroller scroller;
    RelativeLayout headerContainer;
    /**
     * True after a MOVE has resized the header. The next non-MOVE event uses it to decide whether
     * the release completes a pull.
     */
    private boolean isPulling;

    private Context context;

    public WaterPullListView(Context context) {
        this(context, null);
    }

    public WaterPullListView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WaterPullListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        int columnNumber;
        int dividerHeight;
        TypedArray a = this.context.obtainStyledAttributes(attrs, R.styleable.WaterFall, defStyle, 0);
        columnNumber = a.getResourceId(0, 0);
        dividerHeight = a.getDimensionPixelOffset(1, getResources().getDimensionPixelOffset(R.dimen.common4));
        a.recycle();
        onScrollListener = new ScrollListener(this);
        setOnScrollListener(onScrollListener);
        // A zero column value from the attributes falls back to two columns. The divider height
        // falls back to the common4 dimension.
        setLayoutManager(new StaggeredGridLayoutManager(columnNumber == 0 ? 2 : columnNumber, StaggeredGridLayoutManager.VERTICAL));
        // With no item animator, inserts and range changes are drawn directly rather than
        // animated.
        setItemAnimator(null); //disable animator for item ranges/inserts
        StatusBarUtils.applyTo(this);
        setFadingEdgeLength(0);
        DividerDecoration decoration = new DividerDecoration();
        decoration.setDivider(getResources().getColor(R.color.common1), dividerHeight);
        addItemDecoration(decoration);
    }

    /**
     * Must run before the footer methods have any effect, because they all check footerView first.
     */
    public final void initFooter() {
        footerView = View.inflate(context, R.layout.footer_view_loading_layout, null);
        footerProgress = (ProgressBar)footerView.findViewById(R.id.loading_progress);
        footerText = (TextView)footerView.findViewById(R.id.loading_text);
        footerView.setOnClickListener(new FooterClickListener(this));
        footerView.getViewTreeObserver().addOnGlobalLayoutListener(new FooterLayoutListener(this));
        addFooterView(footerView);
    }

    /**
     * Must run before any pull gesture, because onTouchEvent, computeScroll and performDropDown
     * use the header, scroller and arrow created here.
     */
    public final void initHeader() {
        pullEnabled = true;
        scroller = new Scroller(context, new DecelerateInterpolator());
        header = new ListViewHeader(context);
        headerContainer = (RelativeLayout)header.findViewById(R.id.header_container);
        addHeaderView(header);
        header.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
        refreshTriggerOffset = getResources().getDimensionPixelOffset(R.dimen.common26);
        arrowImage = (ImageView)header.findViewById(R.id.header_arrow_image);
    }

    public final void setPullCallback(PullCallback pullCallBack) {
        pullCallback = pullCallBack;
    }

    public final void showFooterLoading() {
        if (footerView != null) {
            footerProgress.setVisibility(View.VISIBLE);
            footerText.setText(R.string.loading);
        }
    }

    /**
     * Blanks the footer while a load runs; showFooterLoading and showNoMoreFooter set the visible
     * text afterwards.
     */
    public final void onLoadMoreStart() {
        isLoadingMore = true;
        if (footerView != null) {
            footerProgress.setVisibility(View.INVISIBLE);
            footerText.setText(null);
        }
    }

    public final void onLoadMoreEnd() {
        isLoadingMore = false;
    }

    public final void showNoMoreFooter(boolean showToast) {
        if (footerView != null) {
            footerProgress.setVisibility(View.INVISIBLE);
            footerText.setText(R.string.loaded_all);
            if (showToast) {
				Toast.makeText(getContext(), R.string.refresh_complete, Toast.LENGTH_SHORT).show();
			}
        }
    }

	/**
	 * Allows performDropDown to run again.
	 */
	public final void resetDropDownBlock() {
		dropDownBlocked = false;
	}

	public final void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each event is reported to the listener before normal dispatch, and the listener cannot
        // stop it.
        if (touchEventListener != null) {
            touchEventListener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev){
        if (!pullEnabled) {
            return super.onTouchEvent(ev);
        }

        // Seeds the sentinel so the MOVE branch never subtracts -1 from a real coordinate.
        if (lastRawY == -1) {
            lastRawY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = ev.getRawY();
                break;
            default:
                // Every action other than DOWN and MOVE lands here, including UP and CANCEL, and
                // ends tracking.
                lastRawY = -1;
                if (isPulling) {
                    // The refresh threshold is the header height plus the trigger offset. With
                    // refreshHeight 100 and offset 40, releasing at 140 or more starts refreshing;
                    // at 139 the arrow drops back to its resting offset.
                    if (pullEnabled && header.getVisibleHeight() >= refreshHeight + refreshTriggerOffset) {
                        isRefreshing = true;
                        arrowImage.setImageResource(R.drawable.vivospace_pull_completed);
                    } else {
                        isRefreshing = false;
                        //reset the arrow offset.
                        arrowImage.setTranslationY(0);
                    }
                    // The header's settle is posted, so it runs after the current event has been
                    // handled.
                    header.post(new HeaderPostRunnable(this));
                    isPulling = false;
                    // Consuming the release keeps the list from treating the end of a pull as a
                    // tap or fling.
                    return true;
                }
                isPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - lastRawY;
                lastRawY = ev.getRawY();
                // The header moves only while the list is dragged or idle, and only if it is
                // already showing or the finger moves down. An upward drag with a collapsed header
                // falls through to normal scrolling.
                if ((getCurrentScrollState() == SCROLL_STATE_DRAGGING || getCurrentScrollState() == SCROLL_STATE_IDLE)
                    && (header.getVisibleHeight() > 0 || deltaY > 0)) {
                    header.setVisibleHeight((int)(deltaY / DRAG_RATE) + header.getVisibleHeight());
                    if (pullEnabled && !isRefreshing) {
                        // Between the two heights the arrow follows the excess: with refreshHeight
                        // 100 and offset 40, a visible height of 120 moves it 20 px, and any
                        // height of 140 or more holds it at 40.
                        if (header.getVisibleHeight() > refreshHeight && header.getVisibleHeight()
                            < refreshHeight + refreshTriggerOffset) {
                            int pendingOffset = header.getVisibleHeight() - refreshHeight;
                            arrowImage.setTranslationY(pendingOffset);
                        } else if (header.getVisibleHeight() >= refreshHeight + refreshTriggerOffset) {
                            arrowImage.setTranslationY(refreshTriggerOffset);
                        } else if (!isRefreshing) {
                            arrowImage.setImageResource(R.drawable.vivospace_arrow);
                        } else if (rotateAnimation != null) {
                            rotateAnimation.cancel();
                            arrowImage.clearAnimation();
                        }
                    }
                    // Each pulling move keeps the list at its first position and consumes the
                    // event, so the content does not scroll under the header.
                    scrollToPosition(0);
                    isPulling = true;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Each frame while the scroller runs, its current Y becomes the header's visible height,
        // and postInvalidate asks for the next frame until computeScrollOffset returns false.
        if (pullEnabled && scroller.computeScrollOffset()) {
            if (scrollTarget == 0) {
                header.setVisibleHeight(scroller.getCurrY());
                postInvalidate();
            }
        }
        super.computeScroll();
    }

    public final boolean hasRefreshPending() {
        return pullEnabled && refreshPending;
    }

    /**
     * This call would not display toast for refresh finish;
     */
    public final void finishRefresh() {
        stopRefresh(false);
    }

    /**
     * Stops refreshing.
     *
     * @param showToast indicate show a toast for complete loading if true ;
     */
    public final void stopRefresh(boolean showToast) {
        // Has no effect unless a refresh is active, so repeated calls are harmless. The header
        // reset is posted to run on the header's queue.
        if (isRefreshing == true) {
            isRefreshing = false;
            header.post(new ResetHeaderRunnable(this));
            refreshPending = false;
            if (showToast) {
				Toast.makeText(getContext(), R.string.refresh_complete, Toast.LENGTH_SHORT)
					.show();
			}
        }
    }

    public final void setBlogClickListener(BlogClickListener listener) {
        this.blogClickListener = listener;
    }

    public final void enablePull() {
        pullEnabled = true;
    }

    /**
     * Work with pull.
     */
    public final void performDropDown() {
        VLog.d("WaterFallListView", "performDropDown:" + isRefreshing + "," + scroller.isFinished() + "," + dropDownBlocked);
        // Runs only when no refresh is active, no header animation is in progress and the
        // drop-down is not blocked. The 400 ms animation toward refreshHeight is driven by the two
        // listeners.
        if (!isRefreshing && scroller.isFinished() && !dropDownBlocked) {
            scrollToPosition(0);
            ValueAnimator animator = ValueAnimator.ofFloat(refreshHeight);
            animator.setDuration(400);
            animator.addUpdateListener(new DropDownUpdateListener(this));
            animator.addListener(new DropDownAnimatorListener(this));
            animator.start();
        }
    }

    public final boolean isAtEdge(float deltaY) {
        // A hidden list with any movement counts as at its edge. A header with nonzero height
        // means the list is not at its edge.
        if (getVisibility() != View.VISIBLE && deltaY != 0) {
            return true;
        } else if (header != null && header.getHeight() != 0) {
            return false;
        }
        int scrollState = getCurrentScrollState();
        // States above SCROLL_STATE_DRAGGING (settling) count as at the edge for upward movement
        // only.
        if (scrollState > SCROLL_STATE_DRAGGING && deltaY < 0) {
            return true;
        }
        if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_DRAGGING) {
            View firstView = getChildAt(0);
            if (firstView != null) {
                int top = firstView.getTop();
                //trigger edge event while getChildAt(0) is at top/bottom position
                if (deltaY > 0 && top >= 0 || deltaY < 0 && top <= 0) {
					return true;
                }
            }
        }
        return false;
    }

    public final void bindScrollListener() {
        // The listener passed as the second argument is the one built in the constructor. Calling
        // this replaces it as the registered scroll listener.
        setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance(), onScrollListener));
    }

    static boolean isFooterVisible(WaterPullListView view) {
        return view.footerView != null && view.footerView.getVisibility() == View.VISIBLE;
    }

    static int findMax(int[] values) {
        // The first element seeds the maximum, so values must hold at least one entry; for {3, 7,
        // 5} the result is 7.
        int max = values[0];
        for (int value : values) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    static void resetHeaderHeight(WaterPullListView view) {
        int height = view.header.getVisibleHeight();
        VLog.d("WaterFallListView", "resetHeaderHeight:" + height);
        // A collapsed header is left alone, and so is a refreshing header at or below
        // refreshHeight. Refreshing at 150 with refreshHeight 100 jumps back to 100, because
        // duration 0 ends the scroll at once. A non-refreshing height of 80 collapses to 0 over
        // 400 ms.
        if (height != 0 && (!view.isRefreshing || height > view.refreshHeight)) {
            int finalHeight;
            int duration;
            // while refreshing, snap back to the header height; otherwise collapse fully
            if (view.isRefreshing && height > view.refreshHeight) {
                finalHeight = view.refreshHeight;
                duration = 0;
            } else {
                duration = 400;
                finalHeight = 0;
            }
            view.scrollTarget = 0;
            // The scroller's Y axis stands for header height, so the dy of finalHeight - height
            // takes the height from its current value to the target.
            view.scroller.startScroll(0, height, 0, finalHeight - height, duration);
            view.invalidate();
        }
    }

    static void createRotateAnimation(WaterPullListView view) {
        // The relative pivot types (value 1) put the pivot at the arrow's horizontal centre and at
        // its displaced bottom as a fraction of refreshHeight. Repeat count -1 with mode 2 swings
        // the arrow 0 to 3 degrees and back without end, 80 ms each way.
        view.rotateAnimation = new RotateAnimation(0.0F, 3.0F, 1, 0.5F, 1,
            (view.arrowImage.getBottom() + view.arrowImage.getTranslationY()) / view.refreshHeight);
        view.rotateAnimation.setRepeatCount(-1);
        view.rotateAnimation.setRepeatMode(2);
        view.rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        view.rotateAnimation.setDuration(80L);
    }
}
