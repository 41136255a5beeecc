/*
 * A chat-message ListView that loads older history when the user pulls down at the top or when
 * scrolling stops at the top. It also drives a separate sticky label that shows the user's queue
 * rank while waiting. initHeaderFooter adds a spacer and a "pull for history" prompt row as
 * headers, and setFooterState switches that row between idle, loading and failed. The
 * loadingHistory flag blocks a second request until the idle state is set again. The view is its
 * own scroll listener, forwards scroll events to an optional outside listener and refreshes the
 * sticky label on every scroll.
 */
package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmerel.appstore.flutter.sdk.module.helper.StringHelper;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.customservice.CtsConfigBean;
import com.vivo.space.service.customservice.CtsMessageManager;
import queue.QueueRankManager;
import com.vivo.space.lib.utils.AppLogger;
import device.DeviceUtils;

public class CtsListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Cleared when a pull starts a load and set again on finger up or cancel, so one gesture
     * starts at most one load.
     */
    private boolean canPullHistory;
    private View footerView;
    private LinearLayout footerContent;
    private View headerSpacer;
    /**
     * True from the start of a load until setFooterState is called with both flags false.
     */
    private boolean loadingHistory;
    /**
     * dp8 in pixels, used for the prompt row margins and as the spacer height once no history is
     * left.
     */
    private int topSpacing;
    private boolean noMoreHistory;
    private Drawable arrowDrawable;
    private Context context;
    /**
     * Raw Y of the previous touch event; -1 means no point has been recorded for this gesture.
     */
    private float lastRawY = -1;
    /**
     * While set, this outside listener takes the place of the automatic history load on scroll
     * idle; each ACTION_DOWN seen by onInterceptTouchEvent clears it.
     */
    private AbsListView.OnScrollListener scrollListener;
    private LoadHistoryListener loadHistoryListener;
    private SpaceVProgressBar progressBar;
    private Resources resources;
    private TextView labelView;
    private int touchSlop;
    private float touchDownY = 0;
    /**
     * Makes onPullStart fire only once per gesture.
     */
    private boolean pullTriggered = false;
    private TextView stickyView;
    private LinearLayout stickyLayout;
    private int stickyTextColor;
    private int stickyTextSize;
    /**
     * dp34 in pixels; the sticky label shows once the waiting row's bottom edge is at or above
     * this offset from the list top.
     */
    private int stickyThreshold;
    /**
     * Set by disableTouchIntercept and cleared at the end of the gesture.
     */
    private boolean touchLocked = false;

    public interface LoadHistoryListener {
        void onLoadHistory();

        void onPullStart();
    }

    public CtsListView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Shows or hides the sticky queue label from the waiting state and the waiting row's place. If
     * setStickyViews has not supplied both views, it only logs.
     */
    private void updateStickyView() {
        if (this.stickyView != null && this.stickyLayout != null) {
            boolean showSticky;
            // Outside the waiting state, the label is hidden only when it is visible and tagged 4,
            // the tag this method sets when it shows the label; otherwise it stays as it is.
            if (!CtsMessageManager.getInstance().isInWait()) {
                if (this.stickyView.getVisibility() == 0) {
                    Object tag = this.stickyView.getTag();
                    if (tag == null || ((Integer) tag).intValue() != 4) {
                        return;
                    }
                    this.stickyView.setVisibility(4);
                    this.stickyLayout.setVisibility(4);
                    return;
                }
                return;
            } else if (getChildCount() > 0) {
                View childAt = getChildAt(0);
                // Only a ServiceWaitingRankItemView in the first child slot counts here, and only
                // once its bottom edge has moved up to stickyThreshold or above.
                showSticky = (childAt instanceof ServiceWaitingRankItemView) ? childAt.getTop() + childAt.getHeight() <= this.stickyThreshold : false;
                // 排队项已滚出可见区域时显示吸顶提示
                if (CtsMessageManager.getInstance().getWaitingItemPosition() < getFirstVisiblePosition() - getHeaderViewsCount()) {
                    // Example: with two headers and first visible position 5, a waiting position
                    // of 1 is below 5 - 2 = 3, so the row is off screen above and the label shows
                    // even though the first child is another row.
                    showSticky = true;
                }
            } else {
                // No children: the label is hidden.
                showSticky = false;
            }
            if (showSticky) {
                AppLogger.debug("CtsListView", "bFlag");
                AppLogger.debug("CtsListView", "showStickyViewWait");
                this.stickyView.setVisibility(0);
                this.stickyLayout.setVisibility(0);
                this.stickyView.setTag(Integer.valueOf(4));
                String rankNum = String.valueOf(QueueRankManager.getInstance().getRankNum());
                // A rank of 0 is shown as 1.
                if (rankNum.equals("0")) {
                    rankNum = "1";
                }
                // The waiting text comes from the loaded config once CtsConfig is initialized, and
                // from a string resource before that.
                String waitingText = CtsConfig.INSTANCE.isConfigInit() ? CtsConfigBean.getPeopleWaitingText() : this.context.getString(com.vivo.space.service.R.string.space_service_ctservice_people_waiting);
                String tipText = this.context.getString(com.vivo.space.service.R.string.space_service_ctservice_people_waiting_tip);
                StringHelper.concat("showStickyViewWait + curCount", rankNum, "rankNum");
                this.stickyView.setText(ServiceWaitingItemView.buildWaitingText(this.stickyTextSize, this.stickyTextColor, rankNum, waitingText, tipText));
            } else {
                AppLogger.debug("CtsListView", "!bFlag");
                // An invisible label needs no change. A label set to GONE by hideStickyView falls
                // through and becomes INVISIBLE.
                if (this.stickyView.getVisibility() == 4) {
                    AppLogger.debug("CtsListView", "!bFlag mStickyView.getVisibility() == INVISIBLE");
                    return;
                }
                this.stickyView.setVisibility(4);
                this.stickyLayout.setVisibility(4);
            }
        } else {
            AppLogger.debug("CtsListView", "mStickyLayout  mStickyView  == null ");
        }
    }

    /**
     * Uses GONE, unlike the INVISIBLE used by updateStickyView. While not waiting,
     * updateStickyView leaves a GONE label alone; while waiting, it may show it again. Needs
     * setStickyViews first.
     */
    public final void hideStickyView() {
        this.stickyView.setVisibility(8);
        this.stickyLayout.setVisibility(8);
    }

    /**
     * Call once after construction and before setNoMoreHistory, setFooterState or any pull, since
     * those use the views created here.
     */
    public final void initHeaderFooter() {
        this.topSpacing = this.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp8);
        // MATCH_PARENT width and zero height: the spacer starts collapsed and only grows later.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1, 0);
        View view = new View(this.context);
        this.headerSpacer = view;
        view.setBackgroundColor(this.resources.getColor(com.vivo.space.lib.R.color.space_lib_list_item_bg));
        this.headerSpacer.setLayoutParams(layoutParams);
        // Added as a non-selectable header, so the list does not treat it as a selectable item.
        addHeaderView(this.headerSpacer, null, false);
        View inflate = LayoutInflater.from(this.context).inflate(com.vivo.space.component.R.layout.space_component_list_footer_view, null);
        this.footerView = inflate;
        this.footerContent = (LinearLayout) inflate.findViewById(com.vivo.space.component.R.id.list_footer_content);
        this.progressBar = (SpaceVProgressBar) this.footerView.findViewById(com.vivo.space.component.R.id.list_footer_progressbar);
        this.labelView = (TextView) this.footerView.findViewById(com.vivo.space.component.R.id.list_footer_label_view);
        this.progressBar.setVisibility(8);
        this.labelView.setVisibility(0);
        this.labelView.setCompoundDrawables(this.arrowDrawable, null, null, null);
        this.labelView.setTextColor(this.resources.getColor(com.vivo.space.service.R.color.space_service_color_cts_pull_tip));
        // Unit 0 is pixels, so the size read from the sp10 resource is applied as is.
        this.labelView.setTextSize(0, this.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp10));
        // The casts assume the parent types of the footer layout. If one fails, the remaining
        // tweaks are skipped and logged, but the row still gets its text and is added.
        try {
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.labelView.getLayoutParams();
            layoutParams2.height = -2;
            this.labelView.setLayoutParams(layoutParams2);
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) this.progressBar.getLayoutParams();
            layoutParams3.rightMargin = 0;
            this.progressBar.setLayoutParams(layoutParams3);
            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) this.footerContent.getLayoutParams();
            layoutParams4.bottomMargin = this.topSpacing;
            layoutParams4.topMargin = this.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5) + this.topSpacing;
            this.footerContent.setLayoutParams(layoutParams4);
            AbsListView.LayoutParams layoutParams5 = new AbsListView.LayoutParams(-1, -2);
            layoutParams5.height = -2;
            this.footerView.setLayoutParams(layoutParams5);
        } catch (Exception e) {
            AppLogger.error("CtsListView", "init custom service listview headview failed", e);
        }
        this.labelView.setText(com.vivo.space.service.R.string.space_service_ctservice_pull_for_histroy);
        // The footer layout is added as a second header, so the history prompt sits above the
        // messages, just under the spacer.
        addHeaderView(this.footerView, null, false);
    }

    public final void setLoadHistoryListener(LoadHistoryListener loadHistoryListener) {
        this.loadHistoryListener = loadHistoryListener;
    }

    /**
     * Passing true removes the prompt row and opens the spacer to topSpacing. Passing false only
     * clears the flag and does not add the row back.
     */
    public final void setNoMoreHistory(boolean noMoreHistory) {
        this.noMoreHistory = noMoreHistory;
        if (noMoreHistory) {
            removeHeaderView(this.footerView);
            ViewGroup.LayoutParams layoutParams = this.headerSpacer.getLayoutParams();
            layoutParams.height = this.topSpacing;
            this.headerSpacer.setLayoutParams(layoutParams);
        }
    }

    public final void setScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }

    public final void setStickyViews(TextView textView, LinearLayout linearLayout) {
        this.stickyView = textView;
        this.stickyLayout = linearLayout;
    }

    /**
     * Loading takes precedence over failed. Only the idle branch clears loadingHistory, so after a
     * failure no pull or scroll starts another load until the caller sets the idle state.
     */
    public final void setFooterState(boolean loading, boolean failed) {
        if (loading) {
            this.progressBar.setVisibility(0);
            this.labelView.setCompoundDrawables(null, null, null, null);
            this.labelView.setText(com.vivo.space.lib.R.string.space_lib_footer_loading);
        } else if (failed) {
            this.progressBar.setVisibility(8);
            this.labelView.setCompoundDrawables(null, null, null, null);
            this.labelView.setText(com.vivo.space.service.R.string.space_service_ctservice_pull_for_histroy_failed);
        } else {
            this.loadingHistory = false;
            this.progressBar.setVisibility(8);
            this.labelView.setCompoundDrawables(this.arrowDrawable, null, null, null);
            this.labelView.setText(com.vivo.space.service.R.string.space_service_ctservice_pull_for_histroy);
        }
    }

    /**
     * Rewrites the label for the given rank without changing its visibility and without mapping 0
     * to 1. Needs setStickyViews first.
     */
    public final void updateStickyText(String str) {
        String waitingText = CtsConfig.INSTANCE.isConfigInit() ? CtsConfigBean.getPeopleWaitingText() : this.context.getString(com.vivo.space.service.R.string.space_service_ctservice_people_waiting);
        this.stickyView.setText(ServiceWaitingItemView.buildWaitingText(this.stickyTextSize, this.stickyTextColor, str, waitingText, this.context.getString(com.vivo.space.service.R.string.space_service_ctservice_people_waiting_tip)));
    }

    public CtsListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        Resources resources = context.getResources();
        this.resources = resources;
        this.arrowDrawable = resources.getDrawable(com.vivo.space.service.R.drawable.space_service_ctservice_autoloading);
        Drawable drawable = this.arrowDrawable;
        // setCompoundDrawables draws with the drawable's bounds, so they are set to its intrinsic
        // size here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), this.arrowDrawable.getIntrinsicHeight());
        this.noMoreHistory = false;
        this.loadingHistory = false;
        this.canPullHistory = true;
        this.touchLocked = false;
        this.touchSlop = 25;
        // The platform touch slop, scaled for the display, replaces the fixed 25.
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        this.stickyThreshold = this.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp34);
        this.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp148);
        this.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp255);
        DeviceUtils.getScreenWidth(this.context);
        DeviceUtils.getScreenWidth(this.context);
        this.stickyTextColor = this.resources.getColor(com.vivo.space.service.R.color.space_service_color_415FFF);
        this.stickyTextSize = this.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp16);
        // Registers this view as its own scroll listener. Outside code should use
        // setScrollListener, because calling setOnScrollListener would replace this view's
        // handling.
        super.setOnScrollListener(this);
    }

    /**
     * Makes onTouchEvent pass events to ListView and report them consumed, with no pull handling,
     * until the next finger up or cancel.
     */
    public final void disableTouchIntercept() {
        this.touchLocked = true;
    }

    public final void refreshStickyView() {
        updateStickyView();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // On ACTION_DOWN the start point is recorded and the outside scroll listener is dropped,
        // so after that, scroll idle uses the automatic history load.
        if (motionEvent.getAction() == 0) {
            this.touchDownY = motionEvent.getRawY();
            this.scrollListener = null;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
        AbsListView.OnScrollListener onScrollListener = this.scrollListener;
        if (onScrollListener != null) {
            onScrollListener.onScroll(absListView, i, i2, i3);
        }
        // Runs on every scroll callback, so the sticky label follows the list position.
        updateStickyView();
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        AbsListView.OnScrollListener onScrollListener = this.scrollListener;
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(absListView, i);
        } else if (i == 0 && !this.noMoreHistory && !this.loadingHistory && getFirstVisiblePosition() == 0 && getLastVisiblePosition() < getCount() - 1) {
            setFooterState(true, false);
            this.loadingHistory = true;
            LoadHistoryListener loadHistoryListener = this.loadHistoryListener;
            // Without a listener, the row still shows loading and loadingHistory stays true.
            if (loadHistoryListener != null) {
                loadHistoryListener.onLoadHistory();
                AppLogger.debug("CtsListView", "onScrollStateChanged loadHistroy");
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        try {
            // The lock lasts one gesture: ListView still scrolls, the event is reported consumed,
            // and finger up (1) or cancel (3) releases it.
            if (this.touchLocked) {
                if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                    this.touchLocked = false;
                }
                super.onTouchEvent(motionEvent);
                return true;
            }
            // Seeds lastRawY when the gesture began without a recorded point, so the first move
            // gives a delta of zero.
            if (this.lastRawY == -1.0f) {
                this.lastRawY = motionEvent.getRawY();
            }
            int action = motionEvent.getAction();
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        // deltaY is the movement since the previous event; it is positive when the
                        // finger moves down.
                        float deltaY = motionEvent.getRawY() - this.lastRawY;
                        this.lastRawY = motionEvent.getRawY();
                        // onPullStart fires once per gesture, when the total travel from the down
                        // point goes past touchSlop in either direction.
                        if (Math.abs(this.touchDownY - this.lastRawY) > this.touchSlop && !this.pullTriggered) {
                            LoadHistoryListener loadHistoryListener = this.loadHistoryListener;
                            if (loadHistoryListener != null) {
                                loadHistoryListener.onPullStart();
                                this.pullTriggered = true;
                            }
                        }
                        // A load needs one single step larger than touchSlop downward while the
                        // first row is visible. Example: touchSlop 24, last Y 500 and new Y 530
                        // give deltaY 30, so the load starts; the same 30 px spread over three 10
                        // px steps does not.
                        if (!this.noMoreHistory && !this.loadingHistory && this.canPullHistory && getFirstVisiblePosition() == 0 && deltaY > this.touchSlop) {
                            ViewGroup.LayoutParams layoutParams = this.headerSpacer.getLayoutParams();
                            layoutParams.height = 1;
                            this.headerSpacer.setLayoutParams(layoutParams);
                            setFooterState(true, false);
                            this.loadingHistory = true;
                            // Stays false until finger up or cancel, so holding the pull cannot
                            // start a second load.
                            this.canPullHistory = false;
                            LoadHistoryListener loadHistoryListener2 = this.loadHistoryListener;
                            if (loadHistoryListener2 != null) {
                                loadHistoryListener2.onLoadHistory();
                                AppLogger.debug("CtsListView", "onTouchEvent loadHistroy");
                            }
                        }
                        return super.onTouchEvent(motionEvent);
                    }
                    // Other actions, such as a second pointer, only reset lastRawY, so the next
                    // move measures from its own position.
                    if (action != 3) {
                        this.lastRawY = -1.0f;
                        return super.onTouchEvent(motionEvent);
                    }
                }
                // Finger up and cancel both end here and reset the state kept for the gesture.
                this.canPullHistory = true;
                this.pullTriggered = false;
                this.lastRawY = -1.0f;
                this.touchDownY = -1.0f;
            } else {
                // Both points start at the down position, so travel and deltas are measured from
                // here.
                this.touchDownY = motionEvent.getRawY();
                this.lastRawY = motionEvent.getRawY();
            }
            return super.onTouchEvent(motionEvent);
        } catch (Exception e) {
            AppLogger.warn("CtsListView", "ex", e);
            return false;
        }
    }
}
