/*
 * Keeps a chat message list with two extras on top: a pull-to-load-history header and a pinned
 * status bar. A downward pull at the top, or a scroll that stops at the top, starts a history
 * load. The bar shows either the waiting-queue notice or the evaluation notice once the matching
 * row scrolls away. Touch handling and scroll callbacks share the loading flags, which only
 * setLoadingState(false, false) clears again. onScroll checks the state reported by
 * CtsMessageManager on every scroll. The statusText tag (4 for waiting, 5 for evaluation) records
 * which notice the bar holds. initHeaderViews must run before any touch or loading call, and
 * setStatusViews must run before the bar can appear.
 */
package com.vivo.space.widget.customservice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.ui.manage.customservice.CtsMessageManager;
import com.vivo.space.ui.manage.customservice.CustomServiceActivity;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.utils.StatusBarUtils;

public class CtsListView extends ListView implements AbsListView.OnScrollListener {
    private static final String TAG = "CtsListView";

    private Context context;
    private Resources resources;

    private View headerView;
    private LinearLayout headerContainer;
    private View spacerView;
    private HistoryLoadListener historyListener;
    private LinearLayout statusContainer;
    private TextView statusText;
    private TextView loadingText;
    private ProgressBar loadingProgress;

    /**
     * Previous raw pointer Y for the current gesture; -1 means none, so onTouchEvent takes it
     * again from the next event.
     */
    private float lastY = -1;
    /**
     * Raw Y where the current gesture went down. The drag-start check measures the total travel
     * from here.
     */
    private float downY = 0;
    /**
     * Once true, neither a pull nor an idle scroll starts a load, and setNoMoreHistory has already
     * removed the header.
     */
    private boolean noMoreHistory = false;
    /**
     * Set as a load starts. Only the idle branch of setLoadingState clears it, so no second load
     * can start until the caller reports the load finished.
     */
    private boolean loadingHistory = false;
    /**
     * Allows one pull-triggered load per gesture and is set back to true on up or cancel. The
     * idle-scroll path does not check it.
     */
    private boolean canLoadHistory = true;
    /**
     * Listener that scroll callbacks are forwarded to. While it is non-null, onScrollStateChanged
     * skips its own load-on-idle logic.
     */
    private OnScrollListener scrollListener;
    private Drawable arrowDrawable;
    private Drawable spinnerDrawable;
    /**
     * Set by lockTouch. It makes onTouchEvent pass the rest of the gesture straight to ListView
     * and clears itself on up or cancel.
     */
    private boolean touchLocked = false;

    /**
     * The constructor replaces this with the platform's scaled touch slop. It is the threshold
     * both for starting a drag and for a single pull step.
     */
    private int touchSlop = 24;
    /**
     * Makes onDragStart fire at most once per gesture. It is set only when a history listener is
     * present.
     */
    private boolean dragTriggered = false;
    /**
     * Filled in initHeaderViews. It sets the header container margins and the spacer height after
     * the last history page.
     */
    private int headHeight;
    /**
     * A status row whose bottom edge is at or above this Y inside the list counts as scrolled out
     * of view, which is when the pinned bar takes over.
     */
    private int itemTopThreshold;
    private float waitingWidth;
    /**
     * Evaluation bar widths in the same scaled unit as waitingWidth, one for portrait and one for
     * landscape. alternateWidth is picked in online mode, or on large screens outside
     * CustomServiceActivity.
     */
    private float defaultWidth;
    private float alternateWidth;

    /**
     * Colour and padding used to style the waiting count inside the waiting bar text.
     */
    private int waitingTextColor;
    private int waitingPadding;

    public CtsListView(Context context) {
        this(context, null);
    }

    public CtsListView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CtsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.resources = context.getResources();

        // setCompoundDrawables draws a drawable inside its own bounds, so the arrow and the
        // spinner need bounds equal to their intrinsic size or nothing would be drawn.
        arrowDrawable = resources.getDrawable(R.drawable.space_dialogue_icon_down_arrow);
        arrowDrawable.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(),
                arrowDrawable.getIntrinsicHeight());

        spinnerDrawable = resources.getDrawable(R.drawable.space_dialogue_progressbar_px);
        spinnerDrawable.setBounds(0, 0, spinnerDrawable.getIntrinsicWidth(),
                spinnerDrawable.getIntrinsicHeight());

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Example: an evaluation item height of 60 plus a top margin of 12 gives a threshold of
        // 72, so the first row counts as gone once its bottom is at Y 72 or above.
        itemTopThreshold = resources.getDimensionPixelSize(R.dimen.space_dialogue_eva_item_height)
                + resources.getDimensionPixelSize(R.dimen.space_dialogue_item_margin_top);

        // Stored as a ratio: the pixel width divided by the screen scale. For example, a 300px
        // width with a scale of 2 gives 150. animateStatusView uses it as the full-width end of the
        // animation.
        waitingWidth = (float) resources.getDimensionPixelSize(R.dimen.space_dialogue_peopleconnect_width)
                / ScreenUtils.getInstance().getScale();
        int portW = resources.getDimensionPixelSize(R.dimen.space_dialogue_evaluation_width_port);
        int landW = resources.getDimensionPixelSize(R.dimen.space_dialogue_evaluation_width_land);
        // Same pixels-to-scale conversion as waitingWidth. The matching pixel dimensions are still
        // read again in showEvaluationStatus for the text width.
        defaultWidth = (float) portW / ScreenUtils.getInstance().getScale();
        alternateWidth = (float) landW / ScreenUtils.getInstance().getScale();

        waitingTextColor = resources.getColor(R.color.space_dialogue_color_fffe7a19);
        waitingPadding = resources.getDimensionPixelSize(R.dimen.space_dialogue_pd_2d5_2d5);

        // The list registers itself as its own scroll listener. Callers hand theirs to
        // setUserScrollListener, since a later setOnScrollListener would replace this one and stop
        // the status and load logic.
        super.setOnScrollListener(this);
    }

    /**
     * Adds two headers that cannot be selected: first a spacer of zero height, then the inflated
     * load-history row. Touch, loading and setNoMoreHistory use both headers without null checks,
     * so this must run first.
     */
    public void initHeaderViews() {
        headHeight = resources.getDimensionPixelSize(R.dimen.space_dialogue_space_2);
        // The spacer starts at zero height. It becomes 1px when a pull starts a load, and
        // headHeight once there is no more history.
        AbsListView.LayoutParams spacerParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, 0);
        spacerView = new View(context);
        spacerView.setBackgroundColor(resources.getColor(R.color.space_dialogue_no_color));
        spacerView.setLayoutParams(spacerParams);
        addHeaderView(spacerView, null, false);

        headerView = LayoutInflater.from(context).inflate(R.layout.space_dialogue_listview_header,
                null);
        headerContainer = headerView.findViewById(R.id.load_history_container);
        loadingProgress = headerView.findViewById(R.id.load_progres);
        loadingText = headerView.findViewById(R.id.load_text);
        loadingProgress.setVisibility(View.GONE);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setCompoundDrawables(arrowDrawable, null, null, null);
        loadingText.setTextColor(resources.getColor(R.color.space_dialogue_color_6B7A9A));
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.space_dialogue_over_offset_left));
        // The casts assume the loading views sit in LinearLayouts. If any step fails, the failure
        // is logged and the header is still added with the layout it was inflated with.
        try {
            LinearLayout.LayoutParams textLp = (LinearLayout.LayoutParams) loadingText
                    .getLayoutParams();
            textLp.height = LayoutParams.WRAP_CONTENT;
            loadingText.setLayoutParams(textLp);

            LinearLayout.LayoutParams childLL = (LinearLayout.LayoutParams) loadingProgress
                    .getLayoutParams();
            childLL.rightMargin = 0;
            loadingProgress.setLayoutParams(childLL);
            loadingProgress.setIndeterminateDrawable(spinnerDrawable);
            childLL = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
            // The load-history container gets headHeight below it and headHeight plus the item top
            // margin above it.
            childLL.bottomMargin = headHeight;
            childLL.topMargin = headHeight + resources.getDimensionPixelSize(R.dimen.space_dialogue_item_margin_top);
            headerContainer.setLayoutParams(childLL);

            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            lp.height = AbsListView.LayoutParams.WRAP_CONTENT;
            headerView.setLayoutParams(lp);
        } catch (Exception e) {
            VLog.d(TAG, "init custom service listview headview failed", e);
        }
        loadingText.setText(R.string.cts_history_listview_loadhistory);
        addHeaderView(headerView, null, false);
    }

    public void setHistoryListener(HistoryLoadListener loadHistoryListener) {
        historyListener = loadHistoryListener;
    }

    public void setStatusViews(TextView statusMsgView, LinearLayout statusContainer) {
        statusText = statusMsgView;
        this.statusContainer = statusContainer;
    }

    /**
     * Passing true removes the load-history header and gives the spacer headHeight, so the first
     * message keeps a gap at the top. Passing false only clears the flag and does not add the
     * header back.
     */
    public void setNoMoreHistory(boolean noMore) {
        noMoreHistory = noMore;
        if (noMoreHistory) {
            removeHeaderView(headerView);
            ViewGroup.LayoutParams lp = spacerView.getLayoutParams();
            lp.height = headHeight;
            spacerView.setLayoutParams(lp);
        }
    }

    public void setUserScrollListener(OnScrollListener userScrollListener) {
        scrollListener = userScrollListener;
    }

    public void refreshStatus() {
        updateWaitingStatus();
    }

    /**
     * Shows the bar at once, without animation, with waiting taking precedence over evaluation. If
     * neither state holds, nothing changes. The waiting bar can still stay hidden because of its
     * preference check.
     */
    public void updateStatusFromManager() {
        if (CtsMessageManager.getInstance().isWaitingState()) {
            showWaitingStatus(false);
        } else if (CtsMessageManager.getInstance().isEvaluationState()) {
            showEvaluationStatus(false);
        }
    }

    /**
     * Three display states: spinner with loading text, no-more text, or arrow with load-history
     * text. isLoading wins over isNoMore. Only (false, false) clears loadingHistory, so (false,
     * true) keeps further loads blocked.
     */
    public void setLoadingState(boolean isLoading, boolean isNoMore) {
        if (isLoading) {
            loadingProgress.setVisibility(View.VISIBLE);
            loadingText.setCompoundDrawables(null, null, null, null);
            loadingText.setText(R.string.cts_history_listview_loading);
        } else if (isNoMore) {
            loadingProgress.setVisibility(View.GONE);
            loadingText.setCompoundDrawables(null, null, null, null);
            loadingText.setText(R.string.cts_history_listview_no_more);
        } else {
            loadingHistory = false;
            loadingProgress.setVisibility(View.GONE);
            loadingText.setCompoundDrawables(arrowDrawable, null, null, null);
            loadingText.setText(R.string.cts_history_listview_loadhistory);
        }
    }

    /**
     * Only this gesture's pull and drag logic is skipped; the events still reach ListView for
     * normal scrolling.
     */
    public void lockTouch() {
        touchLocked = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down is recorded here as well because a child view may take it before onTouchEvent
        // sees it. Each new touch also drops the listener set through setUserScrollListener, which
        // turns the load-on-idle path in onScrollStateChanged back on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            scrollListener = null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Returning true keeps the locked gesture coming to this view until it ends.
            if (touchLocked) {
                if (ev.getAction() == MotionEvent.ACTION_UP
                        || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    touchLocked = false;
                }
                super.onTouchEvent(ev);
                return true;
            }
            // Taking lastY from the current event means a move after a reset gives a delta of zero
            // instead of a jump measured from -1.
            if (lastY == -1) {
                lastY = ev.getRawY();
            }
            float deltaY = 0;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getRawY();
                    lastY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Movement since the previous event, positive when the finger moves down.
                    // Example: lastY 500 and raw Y 540 give a delta of 40.
                    deltaY = ev.getRawY() - lastY;
                    lastY = ev.getRawY();
                    // Uses the total distance from the down point in either direction, unlike the
                    // load check below, which uses a single step.
                    if (Math.abs(downY - lastY) > touchSlop && !dragTriggered) {
                        if (historyListener != null) {
                            historyListener.onDragStart();
                            dragTriggered = true;
                        }
                    }
                    // A load needs one move step larger than the slop while the top row is
                    // visible. With a slop of 24, a step of 40 starts it, but ten slow steps of 5
                    // each never do.
                    if (!noMoreHistory && !loadingHistory && canLoadHistory
                            && getFirstVisiblePosition() == 0 && deltaY > touchSlop) {
                        ViewGroup.LayoutParams layoutParams = spacerView.getLayoutParams();
                        // The spacer drops to 1px while the history load runs.
                        layoutParams.height = 1;
                        spacerView.setLayoutParams(layoutParams);

                        setLoadingState(true, false);
                        loadingHistory = true;
                        // Clearing canLoadHistory keeps the same gesture from firing a second
                        // load, even if the caller resets loadingHistory before the finger lifts.
                        canLoadHistory = false;
                        if (historyListener != null) {
                            historyListener.onLoadHistory();
                            VLog.d(TAG, "onTouchEvent loadHistroy");
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    canLoadHistory = true;
                    dragTriggered = false;
                    lastY = -1;
                    downY = -1;
                    break;
                // Other actions, such as an extra pointer, reset lastY so the next move takes it
                // again rather than measuring from a stale position.
                default:
                    lastY = -1;
                    break;
            }
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(absListView, scrollState);
        } else {
            if (scrollState == SCROLL_STATE_IDLE && !noMoreHistory && !loadingHistory
                    && getFirstVisiblePosition() == 0
                    && getLastVisiblePosition() < getCount() - 1) {
                setLoadingState(true, false);
                loadingHistory = true;
                if (historyListener != null) {
                    historyListener.onLoadHistory();
                    VLog.d(TAG, "onScrollStateChanged loadHistroy");
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }

        updateWaitingStatus();

        if (statusText != null && statusContainer != null) {
            if (CtsMessageManager.getInstance().isEvaluationState()) {
                // The show-or-hide decision runs only while the bar is not visible. Once shown,
                // the evaluation bar stays until the evaluation state ends.
                if (statusText.getVisibility() != View.VISIBLE) {
                    boolean shouldShow = false;
                    if (getChildCount() > 0) {
                        View firstView = getChildAt(0);
                        if (firstView instanceof ServiceEvaluationItemView) {
                            ServiceEvaluationItemView evView = (ServiceEvaluationItemView) firstView;
                            if (evView.isEvaluated()
                                    && firstView.getTop() + firstView.getHeight() <= itemTopThreshold) {
                                shouldShow = true;
                            }
                        }
                        // Example: with 2 headers and first visible position 5, the first visible
                        // data row is index 3. An evaluation position of 2 is above it, so the bar
                        // is shown.
                        if (CtsMessageManager.getInstance().getEvaluationPosition()
                                < (getFirstVisiblePosition() - getHeaderViewsCount())) {
                            shouldShow = true;
                        }
                    }
                    if (shouldShow) {
                        showEvaluationStatus(true);
                    } else if (statusText.getVisibility() != View.INVISIBLE) {
                        statusText.setVisibility(View.INVISIBLE);
                        statusContainer.setVisibility(View.INVISIBLE);

                        for (int i = 0; i < getChildCount(); i++) {
                            View childView = getChildAt(i);
                            if (childView instanceof ServiceEvaluationItemView) {
                                ServiceEvaluationItemView evView = (ServiceEvaluationItemView) childView;
                                if (evView.isEvaluated()) {
                                    boolean onlineMode = false;
                                    if (context != null
                                            && context instanceof CustomServiceActivity) {
                                        onlineMode = ((CustomServiceActivity) context).isOnlineMode();
                                    } else {
                                        onlineMode = StatusBarUtils.isLargeScreen();
                                    }
                                    float targetRatio = onlineMode ? alternateWidth
                                            : defaultWidth;
                                    animateStatusView(false,
                                            evView.getSatisfactionLayout(), targetRatio, true);
                                    break;
                                }
                            }
                        }
                    }
                }
            } else if (statusText.getVisibility() == View.VISIBLE) {
                Object tag = statusText.getTag();
                // tag 5 marks the evaluation status bar
                if (tag != null && (int) tag == 5) {
                    statusText.setVisibility(View.INVISIBLE);
                    statusContainer.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    /**
     * Works like the evaluation logic in onScroll, but for the waiting state. The first child only
     * has to be a waiting row scrolled past the threshold, and on hide that row's container is
     * animated with waitingWidth.
     */
    private void updateWaitingStatus() {
        if (statusText == null || statusContainer == null) {
            return;
        }
        if (CtsMessageManager.getInstance().isWaitingState()) {
            if (statusText.getVisibility() == View.VISIBLE) {
                return;
            }
            boolean shouldShow = false;
            if (getChildCount() > 0) {
                View firstView = getChildAt(0);
                if (firstView instanceof ServiceWaitingItemView
                        && firstView.getTop() + firstView.getHeight() <= itemTopThreshold) {
                    shouldShow = true;
                }
                if (CtsMessageManager.getInstance().getWaitingPosition()
                        < (getFirstVisiblePosition() - getHeaderViewsCount())) {
                    shouldShow = true;
                }
            }
            if (shouldShow) {
                showWaitingStatus(true);
            } else if (statusText.getVisibility() != View.INVISIBLE) {
                statusText.setVisibility(View.INVISIBLE);
                statusContainer.setVisibility(View.INVISIBLE);

                for (int i = 0; i < getChildCount(); i++) {
                    View childView = getChildAt(i);
                    if (childView instanceof ServiceWaitingItemView) {
                        animateStatusView(false,
                                ((ServiceWaitingItemView) childView).getContainer(), waitingWidth, true);
                        break;
                    }
                }
            }
        } else if (statusText.getVisibility() == View.VISIBLE) {
            Object tag = statusText.getTag();
            // tag 4 marks the waiting status bar
            if (tag != null && (int) tag == 4) {
                statusText.setVisibility(View.INVISIBLE);
                statusContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showWaitingStatus(boolean withAnimation) {
        // If this preference flag is false or missing, nothing changes and the waiting bar is not
        // shown.
        if (!PreferenceHelper2.getInstance().getBoolean("com.vivo.space.spkey.CTSERVICE_PEOPLE_CONNECT_FRONT", false)) {
            return;
        }
        statusText.setVisibility(View.VISIBLE);
        statusContainer.setVisibility(View.VISIBLE);
        statusText.setTag(4);
        statusText.setBackgroundResource(2131034396);
        statusContainer.setBackgroundResource(2131034396);
        // The waiting count comes from preferences as a string and is "1" when it has not been
        // stored.
        String count = PreferenceHelper2.getInstance().getString("com.vivo.space.spkey.CTSERVICE_PEOPLE_WAIT_COUNT", "1");
        String prefix = context.getString(R.string.cts_message_waitlist_prefix);
        String suffix = context.getString(R.string.cts_message_waitlist_affix);
        CharSequence waitText = ServiceWaitingItemView.buildCountText(
                waitingPadding, waitingTextColor, count, prefix, suffix);
        statusText.setText(waitText);
        ViewGroup.LayoutParams layoutParams = statusText.getLayoutParams();
        // The text gets the full pixel width, and the container is animated to waitingWidth, which
        // is that same dimension divided by the scale. The two therefore end at the same width.
        layoutParams.width = resources.getDimensionPixelSize(R.dimen.space_dialogue_peopleconnect_width);
        statusText.setLayoutParams(layoutParams);
        animateStatusView(true, statusContainer, waitingWidth, withAnimation);
    }

    /**
     * Unlike the waiting bar, this one has no preference gate.
     */
    private void showEvaluationStatus(boolean withAnimation) {
        statusText.setVisibility(View.VISIBLE);
        statusContainer.setVisibility(View.VISIBLE);
        statusText.setTag(5);
        statusText.setBackgroundResource(R.color.space_dialogue_color_fffe7a19);
        statusContainer.setBackgroundResource(R.color.space_dialogue_color_fffe7a19);
        String evaluLabel = context.getString(R.string.cts_message_evalu_status);
        statusText.setText(evaluLabel);

        boolean onlineMode = false;
        if (context != null && context instanceof CustomServiceActivity) {
            onlineMode = ((CustomServiceActivity) context).isOnlineMode();
        } else {
            onlineMode = StatusBarUtils.isLargeScreen();
        }
        float targetRatio = onlineMode ? alternateWidth : defaultWidth;
        // The ratio and the pixel dimension are chosen together so the container's final animated
        // width matches the text width. Example: a 600px landscape width at scale 2 is stored as
        // 300 and animates back to 600px.
        int width = onlineMode ? R.dimen.space_dialogue_evaluation_width_land
                : R.dimen.space_dialogue_evaluation_width_port;
        ViewGroup.LayoutParams layoutParams = statusText.getLayoutParams();
        layoutParams.width = resources.getDimensionPixelSize(width);
        statusText.setLayoutParams(layoutParams);
        animateStatusView(true, statusContainer, targetRatio, withAnimation);
    }

    /**
     * When withAnimation is false this returns before touching the view. The callers have already
     * made the bar visible, and its width stays whatever the layout gives it.
     */
    private void animateStatusView(boolean show, View show2, float animValue, boolean withAnimation) {
        if (!withAnimation) {
            return;
        }
        show2.setVisibility(View.VISIBLE);
        // Showing runs from 0 up to animValue, and hiding runs from 1 up to animValue, over 150
        // ms.
        ValueAnimator animator = ValueAnimator.ofFloat((show ? 0 : 1),
                animValue);
        animator.setDuration(150);
        // Each frame multiplies the animated value by the screen scale. Example: waitingWidth 150
        // at scale 2 ends at 300px.
        animator.addUpdateListener(new AnimUpdateListener(this, show2));
        if (!show) {
            // Only a hide resets the width to wrap content when it ends; a shown bar keeps its
            // last animated width.
            animator.addListener(new AnimEndListener(this, show2));
        }
        animator.start();
    }

    /**
     * Told while the user drags the list's top: once when the pull starts, and when the pull is
     * far enough to ask for the earlier messages.
     */
    public interface HistoryLoadListener {
        /**
         * Fires at most once per gesture, once the finger has moved more than the touch slop from
         * where it went down.
         */
        void onDragStart();

        /**
         * Called when a pull or an idle scroll starts a load. The caller must later call
         * setLoadingState(false, false), or no further load can start.
         */
        void onLoadHistory();
    }

    /**
     * The animated value is a width in the unit the widths are stored in (pixels divided by the
     * screen scale); the view is laid out that wide, in pixels.
     */
    static final class AnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final CtsListView listView;
        private final View target;

        AnimUpdateListener(CtsListView listView, View target) {
            this.listView = listView;
            this.target = target;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            ViewGroup.LayoutParams params = target.getLayoutParams();
            if (params != null) {
                // The cast truncates. Example: 150.4 at scale 2 gives 300.8, which is laid out as
                // 300px.
                params.width = (int) (value * ScreenUtils.getInstance().getScale());
                target.setLayoutParams(params);
            }
        }
    }

    /**
     * The end of a hide: the row's box goes back to its own width.
     */
    static final class AnimEndListener extends AnimatorListenerAdapter {
        private final CtsListView listView;
        private final View target;

        AnimEndListener(CtsListView listView, View target) {
            this.listView = listView;
            this.target = target;
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            ViewGroup.LayoutParams params = target.getLayoutParams();
            if (params != null) {
                // Wrap content lets the row's box size itself to its content again after a hide.
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                target.setLayoutParams(params);
            }
        }
    }
}
