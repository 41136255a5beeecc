/*
 * List with a load-more footer and an optional pull header, built on the pinned-header list.
 * initFooter must run first for the footer methods to act, since each checks that footerView
 * exists. A load starts from a footer tap or when scrolling stops near the end; either path sets
 * footLoading and calls OnLoadMoreListener. The caller then calls finishFootLoading,
 * setLoadComplete when no more data exists, or showLoadError or showReLoginPrompt on failure, and
 * resetLoadComplete re-enables loading. Over-scroll past each edge can be switched off, and
 * onOverScrolled enforces it.
 */
package com.vivo.space.component.widget.listview;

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

import callbacks.ErrorListener;
import ui.toast.ToastUtils;
import app.theme.TrackParametersCreator;
import app.util3.FileIoUtil;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;

import java.lang.reflect.Method;

public class LoadMoreListView extends PinnedHeaderListView {

    private Context context;

    private View footerView;

    /**
     * True while a load runs, from its trigger until finishFootLoading; both load paths check it
     * so a second load does not start meanwhile.
     */
    private boolean footLoading = false;
    private TextView footerLabel;
    private SpaceVProgressBar footerProgress;
    private RelativeLayout headerContent;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Set by setLoadComplete and cleared by resetLoadComplete; while true neither a tap nor the
     * scroll check loads more.
     */
    private boolean loadComplete = false;
    private View leftLine;
    private View rightLine;
    private ListViewHeader refreshHeader;
    private Object placeholder;
    /**
     * Read in onOverScrolled; initHeader turns it off and enableTopOverScroll turns it back on.
     */
    private boolean topOverScrollEnabled = true;
    /**
     * Read in onOverScrolled; only disableBottomOverScroll changes it.
     */
    private boolean bottomOverScrollEnabled = true;
    /**
     * Blank header added by initFooter and removed by initHeader.
     */
    private View headerSpacer;
    /**
     * Holds -1 until the first down event has been seen.
     */
    private float lastTouchY = -1;

    public LoadMoreListView(Context c, AttributeSet attrs) {
        this(c, attrs, 0);
    }

    public LoadMoreListView(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        context = c;
        setCacheColorHint(0);
        // getMethod throws when the method does not exist on this class, so each call sits in its
        // own try block; a missing method is logged and the remaining calls still run.
        try {
            Method setSpringEffectMethod = this.getClass().getMethod("setSpringEffect", boolean.class);
            if (null != setSpringEffectMethod) {
                setSpringEffectMethod.invoke(this, true);
            }
        } catch (Exception ex) {
            TrackParametersCreator.logException("Exception:", "LoadMoreListView", ex);
        }
        try {
            this.getClass().getMethod("setHoldingModeEnabled", boolean.class).invoke(this, false);
        } catch (Exception ex) {
            TrackParametersCreator.logException("Exception:", "LoadMoreListView", ex);
        }
        try {
            Method setDragScrollbarEnableMethod = this.getClass().getMethod("setDragScrollbarEnable", boolean.class);
            if (null != setDragScrollbarEnableMethod) {
                setDragScrollbarEnableMethod.invoke(this, true);
            }
        } catch (Exception ex) {
            TrackParametersCreator.logException("Exception:", "LoadMoreListView", ex);
        }
        try {
            Method setEdgeEffectMethod = this.getClass().getMethod("setEdgeEffect", boolean.class);
            if (null != setEdgeEffectMethod) {
                setEdgeEffectMethod.invoke(this, false);
            }
        } catch (Exception ex) {
            TrackParametersCreator.logException("Exception:", "LoadMoreListView", ex);
        }
        setBackgroundColor(getResources().getColor(com.vivo.space.lib.R.color.space_lib_list_item_bg));
    }

    private void setFooterVisibility(boolean state) {
        // Before initFooter both lines are null and the call does nothing.
        if (rightLine == null || leftLine == null) {
            return;
        }
        rightLine.setVisibility(state ? VISIBLE : GONE);
        leftLine.setVisibility(state ? VISIBLE : GONE);
    }

    private void updateFooterBackground() {
        if (rightLine == null || leftLine == null) {
            return;
        }
        // Night mode and day mode each pick their own colour resource, and both divider lines
        // share the one drawable.
        int rid = LibExtendHelper.isContextNightMode(context) ? com.vivo.space.lib.R.color.color_24ffffff : com.vivo.space.lib.R.color.color_f2f2f2;
        Drawable bg = ContextCompat.getDrawable(context, rid);
        LibExtendHelper.setViewNightMode(0, rightLine);
        LibExtendHelper.setViewNightMode(0, leftLine);
        rightLine.setBackground(bg);
        leftLine.setBackground(bg);
    }

    public final void disableBottomOverScroll() {
        bottomOverScrollEnabled = false;
    }

    public final void initFooter() {
        setFooterDividersEnabled(false);
        headerSpacer = new View(getContext());
        // The spacer header goes in before the footer, and initHeader removes it again when a pull
        // header is used.
        addHeaderView(headerSpacer);
        footerView = LayoutInflater.from(getContext()).inflate(com.vivo.space.component.R.layout.space_component_list_footer_view, null);
        footerProgress = (SpaceVProgressBar) footerView.findViewById(com.vivo.space.component.R.id.list_footer_progressbar);
        footerLabel = (TextView) footerView.findViewById(com.vivo.space.component.R.id.list_footer_label_view);
        rightLine = footerView.findViewById(com.vivo.space.component.R.id.right_line);
        leftLine = footerView.findViewById(com.vivo.space.component.R.id.left_line);
        updateFooterBackground();
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.davemorrissey.labs.subscaleview.decoder.a_2.b("LoadMoreListView",
                        new StringBuilder("mIsLoadComplete ").append(loadComplete).append(" mIsFootLoading "), footLoading);
                // A tap loads only when more data remains, a listener is set and no load is
                // running; footLoading is set before onLoadMore, so a second tap during the load
                // is ignored.
                if (!loadComplete && loadMoreListener != null && !footLoading) {
                    footLoading = true;
                    showFootLoading();
                    loadMoreListener.onLoadMore();
                }
            }
        });
        addFooterView(footerView);
    }

    public final void initHeader() {
        if (headerSpacer != null) {
            // Swaps the blank spacer for the pull header so the spacer does not stay above it.
            removeHeaderView(headerSpacer);
        }
        // Top over-scroll stays off from here until enableTopOverScroll is called.
        topOverScrollEnabled = false;
        DecelerateInterpolator sQuinticInterpolator = new DecelerateInterpolator();
        new Scroller(context, sQuinticInterpolator);
        refreshHeader = new ListViewHeader(context);
        headerContent = refreshHeader.findViewById(com.vivo.space.component.R.id.pull_header_content);
        addHeaderView(refreshHeader);
        getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp60);
        refreshHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headerContent.getHeight();
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        ImageView headerImageView = (ImageView) refreshHeader.findViewById(com.vivo.space.component.R.id.pull_load_small_v);
        TextView headerText = (TextView) refreshHeader.findViewById(com.vivo.space.component.R.id.pull_load_text);
    }

    public final void resetLoadComplete() {
        loadComplete = false;
    }

    public final void removeFooter() {
        if (footerView != null) {
            removeFooterView(footerView);
        }
    }

    public final void finishFootLoading() {
        footLoading = false;
    }

    public final void setFooterBackground(int rid) {
        if (footerView != null) {
            footerView.setBackgroundResource(rid);
        }
    }

    public final void showLoadError(boolean showDefaultMsg) {
        if (footerView != null) {
            // Puts the footer back to its load-more label with progress and lines hidden;
            // footLoading stays set, so the caller must call finishFootLoading before a tap or
            // scroll can retry.
            footerProgress.setVisibility(GONE);
            footerLabel.setText(com.vivo.space.lib.R.string.space_lib_footer_load_more);
            setFooterVisibility(false);
            if (showDefaultMsg) {
                // With showDefaultMsg, whatever message showNetExceptionMessage passes to the
                // callback is shown as a short toast.
                FileIoUtil.showNetExceptionMessage(new ErrorListener() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the line colour so a night-mode switch while the list is shown updates the
        // footer.
        updateFooterBackground();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A down event records its y only while lastTouchY is still -1; after that only move
            // events update it.
            if (lastTouchY == -1) {
                lastTouchY = ev.getRawY();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            lastTouchY = ev.getRawY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Positive scrollY is over-scroll past the bottom and negative past the top; for example,
        // scrollY -40 with top over-scroll off is passed on as 0, so the list does not move beyond
        // its top.
        if (scrollY > 0 ? !bottomOverScrollEnabled : !topOverScrollEnabled) {
            scrollY = 0;
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //底部可见且停止滑动时，滑到列表末尾附近则加载更多
        if (footerView != null) {
            // Auto-loads when the visible footer comes to rest near the end. With 20 rows, a last
            // visible position of 17, 18 or 19 triggers a load.
            if (footerView.getVisibility() == VISIBLE && scrollState == SCROLL_STATE_IDLE) {
                int count = getCount();
                if (footLoading || loadComplete) {
                    // nothing to do.
                } else if (getLastVisiblePosition() >= count - 3) {
                    // The footer shows loading even without a listener, but footLoading is set
                    // only when a listener exists, so without one this check repeats on every idle
                    // stop.
                    showFootLoading();
                    if (loadMoreListener != null) {
                        footLoading = true;
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        }
        // The base class forwards the state to the listener given to setOnScrollListener.
        super.onScrollStateChanged(view, scrollState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // An exception from the base touch handling is logged and the event is reported as not
            // handled.
            return super.onTouchEvent(ev);
        } catch (Exception ex) {
            LogUtils.errorWithThrowable("LoadMoreListView", "ex", ex);
            return false;
        }
    }

    public final void showReLoginPrompt() {
        if (footerView != null) {
            footerProgress.setVisibility(GONE);
            footerLabel.setText(com.vivo.space.lib.R.string.space_lib_footer_load_more);
            setFooterVisibility(false);
            // Same footer reset as showLoadError, followed by a re-login toast; footLoading is
            // likewise left for finishFootLoading.
            ToastUtils.makeToastFromResource(getContext(), com.vivo.space.lib.R.string.space_lib_please_re_login, Toast.LENGTH_SHORT).show();
        }
    }

    public final void showFootLoading() {
        if (footerView != null) {
            footerProgress.setVisibility(VISIBLE);
            footerLabel.setText(com.vivo.space.lib.R.string.space_lib_footer_loading);
            setFooterVisibility(false);
        }
    }

    public final void setLoadComplete() {
        // The flag blocks both load paths; the footer then shows no label and no progress, only
        // the divider lines.
        loadComplete = true;
        if (footerView != null) {
            footerProgress.setVisibility(GONE);
            footerLabel.setText(null);
            setFooterVisibility(true);
        }
    }

    public final void setLoadMoreListener(LoadMoreListView.OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public final void setLoadMoreObserver(LoadMoreObserver o) {
    }

    public final void enableTopOverScroll() {
        topOverScrollEnabled = true;
    }

    public final void beginFootLoading() {
        // Marks a load as running without touching the footer, which holds off tap and scroll
        // loads until finishFootLoading.
        footLoading = true;
    }

    /**
     * footLoading is set just before each call, so no second call comes until finishFootLoading
     * clears it.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface LoadMoreObserver {
    }
}
