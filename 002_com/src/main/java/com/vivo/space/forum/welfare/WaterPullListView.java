/*
 * A staggered-grid RecyclerView with a load-more footer that asks a listener for the next page
 * when the user stops scrolling at the end of the list or taps the footer. While scrolling, the
 * scroll listener records the highest last-visible position across all spans, and once the list
 * goes idle it checks that position against the item count. The isLoading and hasNoMoreData flags
 * gate both load paths. A request sets isLoading, and no further request starts until
 * finishLoading clears it, while showNoMoreData blocks requests until clearNoMoreData.
 * initFooterView must be called before any footer-based loading, since a missing footer counts as
 * invisible.
 */
package com.vivo.space.forum.welfare;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.amap.api.col._2sl.p1;
import com.vivo.space.component.widget.listview.LoadMoreListView;
import android.os.Build;
import com.vivo.space.lib.widget.ToastUtils;
import com.vivo.space.lib.widget.loadingview.CommonLoadingCircle;

import java.lang.reflect.Method;

public class WaterPullListView extends WelfarePrimaryRecyclerView {
    public static final int FIRST_SPAN_INDEX = 0;
    private Context context;
    private View footerView;
    private CommonLoadingCircle loadingCircle;
    private TextView footerLabel;
    private LoadMoreListView.OnLoadMoreListener loadMoreListener;
    /**
     * Largest adapter position visible at the bottom of any span, updated on each scroll.
     */
    private int lastVisiblePosition;
    private boolean isLoading = false;
    private boolean hasNoMoreData = false;
    private boolean loadFailed = false;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            if (newState != 0) {
                return;
            }
            p1.c("WaterPullListView", "mLastVisibleItemPosition:" + WaterPullListView.this.lastVisiblePosition + ",totalItemCount:" + totalItemCount);
            // Loads only when the footer is visible, no load is running, more data may exist,
            // children are laid out, a listener is set and the last visible item is the final one;
            // with 20 items, lastVisiblePosition must be at least 19.
            if (!isFooterVisible(WaterPullListView.this) || WaterPullListView.this.isLoading || WaterPullListView.this.hasNoMoreData || visibleItemCount <= 0 || WaterPullListView.this.lastVisiblePosition < totalItemCount - 1 || WaterPullListView.this.loadMoreListener == null) {
                return;
            }
            p1.c("WaterPullListView", "onScrollStateChanged loadMoreData");
            // isLoading is set before the listener is called, so another idle event during the
            // load does not start a second request.
            WaterPullListView.this.showLoading();
            WaterPullListView.this.isLoading = true;
            WaterPullListView.this.loadMoreListener.onLoadMore();
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) WaterPullListView.this.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            int[] lastVisiblePositions = new int[spanCount];
            layoutManager.findLastVisibleItemPositions(lastVisiblePositions);
            // firstVisiblePos ends up holding the maximum, not the first; spans showing [7, 9]
            // give 9.
            int firstVisiblePos = lastVisiblePositions[0];
            int count = spanCount;
            for (int i = 0; i < count; i++) {
                if (lastVisiblePositions[i] > firstVisiblePos) {
                    firstVisiblePos = lastVisiblePositions[i];
                }
            }
            WaterPullListView.this.lastVisiblePosition = firstVisiblePos;
        }
    };

    public WaterPullListView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WaterPullListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.vivo.space.forum.R.styleable.space_forum_water_fall, defStyle, 0);
        // The column attribute is read as a resource id; 0, the default, gives two columns below.
        int column = typedArray.getResourceId(com.vivo.space.forum.R.styleable.space_forum_water_fall_column, 0);
        // Falls back to the dp2 dimension; the value becomes the divider size of the decoration
        // added at the end.
        int itemHeight = typedArray.getDimensionPixelOffset(com.vivo.space.forum.R.styleable.space_forum_water_fall_itemHeight, getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp2));
        typedArray.recycle();

        // setOnScrollListener keeps a single listener, so enablePauseOnScroll later replaces this
        // one with a wrapper that still forwards to it.
        setOnScrollListener(this.scrollListener);
        int tmpColumn = column == 0 ? 2 : column;
        setLayoutManager(new StaggeredGridLayoutManager(tmpColumn, StaggeredGridLayoutManager.VERTICAL));
        setItemAnimator(null);

        int sdkInt = Build.VERSION.SDK_INT;
        setOverScrollMode(OVER_SCROLL_NEVER);
        try {
            // Any reflection failure is swallowed, leaving the OVER_SCROLL_NEVER set above as the
            // over-scroll setting.
            Method disableOverScroll = RecyclerView.class.getDeclaredMethod("disableOverScroll");
            if (disableOverScroll != null) {
                disableOverScroll.setAccessible(true);
                disableOverScroll.invoke(this);
            }
        } catch (Exception e) {
        }

        setFadingEdgeLength(0);

        WelfareDividerDecoration decoration = new WelfareDividerDecoration();
        decoration.setColorAndSize(getResources().getColor(com.vivo.space.lib.R.color.space_lib_list_item_bg), itemHeight);
        addItemDecoration(decoration);
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    public final void enablePauseOnScroll() {
        // The wrapper pauses image loading during scrolls and still passes events to
        // scrollListener, so load-more keeps working.
        setOnScrollListener(new RecyclerPauseScrollListener(this.scrollListener));
    }

    public final void showLoading() {
        // Does nothing before initFooterView; loadingCircle and footerLabel are set together with
        // footerView.
        if (this.footerView != null) {
            this.loadingCircle.setVisibility(View.VISIBLE);
            this.footerLabel.setText(com.vivo.space.lib.R.string.space_lib_footer_loading);
        }
    }

    public final void clearNoMoreData() {
        this.hasNoMoreData = false;
    }

    public final boolean isLoadFailed() {
        return this.loadFailed;
    }

    public final void finishLoading() {
        this.isLoading = false;
    }

    public final void setLoadMoreListener(LoadMoreListView.OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public final void initFooterView() {
        this.footerView = inflate(this.context, com.vivo.space.component.R.layout.space_component_list_footer_view, null);
        this.loadingCircle = (CommonLoadingCircle) this.footerView.findViewById(com.vivo.space.forum.R.id.list_footer_progressbar);
        this.footerLabel = (TextView) this.footerView.findViewById(com.vivo.space.forum.R.id.list_footer_label_view);

        this.footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A tap retries without the scroll-position checks but with the same isLoading,
                // listener and hasNoMoreData guards, so a tap during a load is ignored.
                if (!WaterPullListView.this.isLoading && WaterPullListView.this.loadMoreListener != null && !WaterPullListView.this.hasNoMoreData) {
                    WaterPullListView.this.isLoading = true;
                    WaterPullListView.this.showLoading();
                    WaterPullListView.this.loadMoreListener.onLoadMore();
                }
            }
        });

        this.footerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Runs once: the listener removes itself, then marks the footer full span so it
                // stretches across every column; the cast relies on the StaggeredGridLayoutManager
                // set in the constructor.
                WaterPullListView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ((StaggeredGridLayoutManager.LayoutParams) WaterPullListView.this.footerView.getLayoutParams()).setFullSpan(true);
            }
        });

        addFooterView(this.footerView);
    }

    public final void showNoMoreData() {
        // Blocks both scroll and tap loads until clearNoMoreData is called.
        this.hasNoMoreData = true;
        if (this.footerView != null) {
            this.loadingCircle.setVisibility(View.INVISIBLE);
            this.footerLabel.setText((CharSequence) null);
        }
    }

    public final void onLoadComplete(boolean networkErr) {
        // Resets the footer to its load-more label but leaves isLoading set; finishLoading is
        // still needed before another load can start.
        if (this.footerView != null) {
            this.loadingCircle.setVisibility(View.INVISIBLE);
            this.footerLabel.setText(com.vivo.space.lib.R.string.space_lib_footer_load_more);
            if (networkErr) {
                ToastUtils.makeText(getContext(), com.vivo.space.lib.R.string.space_lib_msg_network_error, 0).show();
            }
        }
    }

    public final void onLoadError(boolean needToast) {
        // Shows the network error toast only when needToast is true; the footer and isLoading are
        // left as they are.
        this.loadFailed = false;
        if (needToast) {
            ToastUtils.makeText(getContext(), com.vivo.space.lib.R.string.space_lib_msg_network_error, 0).show();
        }
    }

    static boolean isFooterVisible(WaterPullListView view) {
        // False before initFooterView, so scroll loading never triggers without a footer.
        return view.footerView != null && view.footerView.getVisibility() == View.VISIBLE;
    }
}
