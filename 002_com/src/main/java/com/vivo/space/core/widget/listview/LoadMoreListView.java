/*
 * A ListView with a load-more footer that starts loading on tap or on scroll, an optional pull
 * header, refresh callbacks, and separate over-scroll control for each edge. initFooter builds the
 * footer and a header placeholder. Loading then starts when scrolling stops near the end or when
 * the footer is tapped, and mIsFootLoading blocks another request until resetFootLoading. The
 * owner reports results through onLoadComplete, onLoadFailed or onLoginRequired, which update the
 * footer's progress circle, label and side lines. Once loading is complete, resetLoadComplete must
 * be called before more loads. initHeader replaces the placeholder with a ListViewHeader and turns
 * off top over-scroll.
 */
package com.vivo.space.core.widget.listview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.vivo.space.component.share.ExceptionLogger;
import com.vivo.space.core.R;
import com.vivo.space.lib.widget.ToastMaker;
import com.vivo.space.lib.widget.loadingview.CommonLoadingCircle;

import logging.LogHelper;

import java.lang.reflect.Method;

import listener.TouchEventListener;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ThemeUtils;

public class LoadMoreListView extends PinnedHeaderListView {
    /**
     * Set by onLoadComplete. It blocks both the tap and the scroll trigger until
     * resetLoadComplete.
     */
    private boolean mIsLoadComplete = false;

    /**
     * Called by startRefresh after refreshing is set.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    private RelativeLayout headerContent;
    private ListViewHeader header;
    private View headerPlaceholder;

    private Context context;
    private View footerView;
    private CommonLoadingCircle footerProgress;
    private TextView footerLabel;
    private View customFooterView;

    private LoadMoreListener loadMoreListener;
    private RefreshListener refreshListener;
    private TouchEventListener touchListener;

    private View rightLine;
    private View leftLine;

    /**
     * Read by onOverScrolled. When a flag is off, scrollY for that edge is forced to 0.
     */
    private boolean topOverScroll = true;
    private boolean bottomOverScroll = true;

    private boolean refreshing = false;
    /**
     * True while a load-more request is pending. It is set before the listener is called and
     * cleared only by resetFootLoading.
     */
    private boolean mIsFootLoading = false;

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // A cache color hint of 0 (transparent) keeps scroll drawing from assuming a solid
        // background.
        setCacheColorHint(0);

        // Each optional setter is looked up by name on the runtime class and called if found. A
        // missing method throws NoSuchMethodException, which is only logged, so construction
        // continues either way.
        Method method = null;
        try {
            method = this.getClass().getMethod("setSpringEffect", boolean.class);
            if (method != null) {
                method.invoke(this, Boolean.TRUE);
            }
        } catch (Exception e) {
            ExceptionLogger.log("Exception:", e, "LoadMoreListView");
        }

        try {
            method = this.getClass().getMethod("setHoldingModeEnabled", boolean.class);
            if (method != null) {
                method.invoke(this, Boolean.FALSE);
            }
        } catch (Exception e) {
            ExceptionLogger.log("Exception:", e, "LoadMoreListView");
        }

        try {
            method = this.getClass().getMethod("setDragScrollbarEnable", boolean.class);
            if (method != null) {
                method.invoke(this, Boolean.TRUE);
            }
        } catch (Exception e) {
            ExceptionLogger.log("Exception:", e, "LoadMoreListView");
        }

        try {
            method = this.getClass().getMethod("setEdgeEffect", boolean.class);
            if (method != null) {
                method.invoke(this, Boolean.FALSE);
            }
        } catch (Exception e) {
            ExceptionLogger.log("Exception:", e, "LoadMoreListView");
        }

        setBackgroundColor(getResources()
                .getColor(com.vivo.space.lib.R.color.space_lib_list_item_bg));
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void setTouchListener(TouchEventListener touchListener) {
        this.touchListener = touchListener;
    }

    public final void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public final void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public final void enableTopOverScroll() {
        this.topOverScroll = true;
    }

    public final void setFootLoading() {
        mIsFootLoading = true;
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
    }

    public final void disableBottomOverScroll() {
        this.bottomOverScroll = false;
    }

    public final void disableTopOverScroll() {
        this.topOverScroll = false;
    }

    public final void resetLoadComplete() {
        mIsLoadComplete = false;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void resetFootLoading() {
        mIsFootLoading = false;
    }

    @Override
    public final void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    private void updateLineBackground() {
        // Both lines come from the footer layout, so nothing happens before initFooter.
        if (rightLine != null && leftLine != null) {
            // Both lines share one drawable chosen by night mode. onConfigurationChanged applies
            // it again so a theme switch updates them.
            int nightSourceId = ThemeUtils.isNightMode(context)
                    ? com.vivo.space.lib.R.color.color_24ffffff : com.vivo.space.lib.R.color.color_f2f2f2;
            Drawable lineBack = ContextCompat.getDrawable(context, nightSourceId);
            ThemeUtils.setViewNightMode(0, rightLine);
            ThemeUtils.setViewNightMode(0, leftLine);
            rightLine.setBackground(lineBack);
            leftLine.setBackground(lineBack);
        }
    }

    public final void startRefresh() {
        if (refreshListener != null) {
            // refreshing is set only when a listener exists, and it stays true until
            // onRefreshComplete.
            refreshing = true;
            refreshListener.onRefresh();
        }
    }

    private void setLineVisibility(boolean show) {
        if (rightLine != null && leftLine != null) {
            rightLine.setVisibility(show ? View.VISIBLE : View.GONE);
            leftLine.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public final void setFooterLayout(int layoutId) {
        // The view is inflated against this list but not attached, so it gets list layout params.
        // It is then added as an extra footer beside any footer from initFooter.
        customFooterView = (View) LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        if (customFooterView != null) {
            final View textView = customFooterView.findViewById(R.id.footer_label);
            if (textView != null && textView instanceof TextView) {
                TextView footerText = (TextView) textView;
            }
        }
        addFooterView(customFooterView);
    }

    public final boolean isAtEdge(float direction) {
        // A hidden list counts as being at its edge for any non-zero direction.
        if (getVisibility() != View.VISIBLE && direction != 0) {
            return true;
        }
        // While the pull header has any height, the list never counts as being at an edge.
        if (header != null && header.getHeight() != 0) {
            return false;
        }
        // Example: with the first item fully in view (top 0), any non-zero direction returns true.
        // With first position 3, only a negative direction does.
        final int firstPosition = getFirstVisiblePosition();
        if (firstPosition > 0 && direction < 0) {
            return true;
        }
        if (firstPosition == 0) {
            final View topView = getChildAt(0);
            if (topView != null) {
                final int top = topView.getTop();
                if (direction > 0 && top >= 0 || direction < 0 && top <= 0) {
                    return true;
                }
            }
        }

        return false;
    }

    public final void initFooter() {
        setFooterDividersEnabled(false);
        // A bare view is added as a placeholder header, and initHeader removes it before adding
        // the real header.
        headerPlaceholder = new View(getContext());
        addHeaderView(headerPlaceholder);
        footerView = (View) LayoutInflater.from(getContext()).inflate(R.layout.space_core_list_footer_view, null);
        footerProgress = (CommonLoadingCircle) footerView.findViewById(R.id.list_footer_progressbar);
        footerLabel = (TextView) footerView.findViewById(R.id.list_footer_label_view);
        rightLine = footerView.findViewById(R.id.right_line);
        leftLine = footerView.findViewById(R.id.left_line);
        updateLineBackground();
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LogHelper.log(new StringBuilder("mIsLoadComplete ").append(mIsLoadComplete)
                        .append(" mIsFootLoading "), mIsFootLoading, "LoadMoreListView");
                // A tap starts a load only when nothing is pending and loading is not complete.
                // Unlike the scroll trigger, it also needs a listener before it shows the spinner.
                if (!mIsLoadComplete && loadMoreListener != null && !mIsFootLoading) {
                    mIsFootLoading = true;
                    showFooterLoading();
                    loadMoreListener.onLoadMore();
                }
            }
        });
        addFooterView(footerView);
    }

    public final void initHeader() {
        // The placeholder from initFooter is removed so the pull header takes the top position.
        removeHeaderPlaceholder();
        topOverScroll = false;
        new Scroller(context, new DecelerateInterpolator());
        header = new ListViewHeader(context);
        headerContent = (RelativeLayout) header.findViewById(R.id.pull_header_content);
        addHeaderView(header);

        int headerContentHeight = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp60);
        ViewTreeObserver vto = header.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                headerContent.getHeight();
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        ImageView headerSmallCircle = (ImageView) header.findViewById(R.id.pull_load_small_v);
        TextView headerText = (TextView) header.findViewById(R.id.pull_load_text);
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLineBackground();
    }

    /**
     * -1 means no y has been recorded yet. onInterceptTouchEvent fills it in.
     */
    private float lastRawY = -1f;

    public final void removeFooter() {
        if (footerView != null) {
            removeFooterView(footerView);
        }
    }

    public final void removeHeaderPlaceholder() {
        if (headerPlaceholder != null) {
            removeHeaderView(headerPlaceholder);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On DOWN the y is stored only while the -1 sentinel is still present. On every MOVE
            // it follows the finger.
            if (lastRawY == -1f)
                lastRawY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            lastRawY = ev.getRawY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Positive scrollY is bottom over-scroll, and zero or negative is top. A disabled edge is
        // clamped before the base class applies it, so -40 with topOverScroll off becomes 0.
        if (scrollY > 0) {
            if (!bottomOverScroll) {
                scrollY = 0;
            }
        } else {
            if (!topOverScroll) {
                scrollY = 0;
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public final void setFooterBackground(int resId) {
        if (footerView != null) {
            footerView.setBackgroundResource(resId);
        }
    }

    /**
     * Adds footerView back, for example after removeFooter.
     */
    public final void showFooter() {
        if (footerView != null) {
            addFooterView(footerView);
        }
    }

    /**
     * The footer is reset so a tap can retry, but mIsFootLoading stays set. resetFootLoading must
     * run before a tap or scroll can start a new load.
     */
    public final void onLoadFailed(boolean tip) {
        if (footerView != null) {
            footerProgress.setVisibility(View.GONE);
            footerLabel.setText(com.vivo.space.lib.R.string.space_lib_footer_load_more);
            setLineVisibility(false);
            if (tip) {
                ToastMaker.makeText(getContext(), com.vivo.space.lib.R.string.space_lib_msg_network_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void onLoadCompleteDefault() {
        onLoadComplete(null);
    }

    /**
     * Null text, as from onLoadCompleteDefault, leaves the label empty. The side lines are shown
     * only in this state.
     */
    public final void onLoadComplete(String text) {
        mIsLoadComplete = true;
        if (footerView != null) {
            footerProgress.setVisibility(View.GONE);
            footerLabel.setText(text);
            setLineVisibility(true);
        }
    }

    public final void onRefreshComplete(boolean tip) {
        // Only the flag and the optional toast change here. The header and list are left as they
        // are.
        refreshing = false;
        if (tip) {
            ToastMaker.makeText(getContext(), com.vivo.space.lib.R.string.space_lib_msg_network_error, Toast.LENGTH_SHORT).show();
        }
    }

    public final void onLoginRequired() {
        if (footerView != null) {
            footerProgress.setVisibility(View.GONE);
            footerLabel.setText(com.vivo.space.lib.R.string.space_lib_footer_load_more);
            setLineVisibility(false);
            ToastMaker.makeText(getContext(), com.vivo.space.lib.R.string.space_lib_please_re_login, Toast.LENGTH_SHORT).show();
        }
    }

    public final void showFooterLoading() {
        if (footerView != null) {
            footerProgress.setVisibility(View.VISIBLE);
            footerLabel.setText(com.vivo.space.lib.R.string.space_lib_footer_loading);
            setLineVisibility(false);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (footerView != null && footerView.getVisibility() == View.VISIBLE && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && !mIsFootLoading && !mIsLoadComplete) {
            // Counts include header and footer views. With 20 entries, loading starts when the
            // last visible position is 17, 18 or 19, checked only when scrolling comes to rest.
            int itemCount = getCount() - 3;
            int lastVisiblePosition = getLastVisiblePosition();
            if (lastVisiblePosition >= itemCount) {
                // The spinner shows even without a listener, but mIsFootLoading is set only when a
                // listener is called.
                showFooterLoading();
                if (loadMoreListener != null) {
                    mIsFootLoading = true;
                    loadMoreListener.onLoadMore();
                }
            }
        }
        // The base class receives every state change after the load check.
        super.onScrollStateChanged(view, scrollState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Exceptions from the base touch handling are logged, and the event is reported as
            // unhandled rather than propagated.
            return super.onTouchEvent(event);
        } catch (Exception ex) {
            LogUtils.d("LoadMoreListView", "ex", ex);
            return false;
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touchListener sees every event before normal dispatch.
        if (touchListener != null) {
            touchListener.handleHeaderTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Called from the footer tap and from the scroll trigger, each time after mIsFootLoading has
     * been set.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }
}
