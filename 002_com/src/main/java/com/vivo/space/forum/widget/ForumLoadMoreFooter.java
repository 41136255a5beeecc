/*
 * Footer row for a HeaderAndFooterRecyclerView that shows loading, end and retry states and asks
 * OnLoadMoreListener for the next page. Callers move it through states with setState or
 * setLoadState; each state sets the progress bar, the label's text, visibility and clickability,
 * and the dividers. Reaching the list bottom or tapping the label triggers a load, but only from
 * EMPTY or NO_MORE, and the footer switches to LOADING before calling the listener. Entering
 * LOADING marks a rebound, which IDLE, EMPTY, NO_MORE and COMPLETE undo on a ReboundScrollLayout
 * or RefreshReboundScrollLayout parent.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.core.widget.recyclerview.HeaderAndFooterRecyclerView;
import com.vivo.space.forum.view.RefreshReboundScrollLayout;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ReboundScrollLayout;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;

public final class ForumLoadMoreFooter {
    private final HeaderAndFooterRecyclerView recyclerView;
    private final OnLoadMoreListener listener;
    private View footerView;
    SpaceVProgressBar progressBar;
    TextView labelView;
    /**
     * Internal states; setState maps the callers' numbers 1-4 onto LOADING, COMPLETE, NO_MORE and
     * EMPTY, and anything else onto IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_COMPLETE = 2;
    private static final int STATE_EMPTY = 3;
    private static final int STATE_NO_MORE = 4;
    private SpaceVDivider rightLine;
    private SpaceVDivider leftLine;
    /**
     * Text for the finished state; when null or empty, entering COMPLETE leaves the label's text
     * and visibility as they were.
     */
    private String footerText = null;
    /**
     * True from entering LOADING until resetRebound has put the list back; resetRebound does
     * nothing while it is false.
     */
    private boolean isRebounding = false;
    private int loadState = STATE_IDLE;
    /**
     * When set, onScrolled loads only on real movement (dy != 0), not on the zero-delta calls
     * RecyclerView makes after a layout pass.
     */
    private boolean autoLoadEnabled = false;

    public ForumLoadMoreFooter(@NonNull Context context,
                               @NonNull HeaderAndFooterRecyclerView recyclerView,
                               @NonNull OnLoadMoreListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;

        // Inflated against the footer container for its layout params but not attached;
        // addFooterView below adds it.
        footerView = LayoutInflater.from(context).inflate(com.vivo.space.forum.R.layout.space_forum_list_footer_view, recyclerView.getFooterContainer(), false);
        progressBar = footerView.findViewById(com.vivo.space.forum.R.id.list_footer_progressbar);
        ViewGroup mContentLayout = footerView.findViewById(com.vivo.space.forum.R.id.layout_content);
        labelView = footerView.findViewById(com.vivo.space.forum.R.id.list_footer_label_view);
        // Taps go through the same state gate as scrolling, so a tap outside EMPTY or NO_MORE does
        // nothing.
        labelView.setOnClickListener(view -> triggerLoadMore());

        rightLine = footerView.findViewById(com.vivo.space.forum.R.id.right_line);
        leftLine = footerView.findViewById(com.vivo.space.forum.R.id.left_line);
        LibExtendHelper.setViewNightMode(0, rightLine);
        LibExtendHelper.setViewNightMode(0, leftLine);

        int lineColor = context.getResources().getColor(
                androidx.collection.e_2.c(context)
                        ? com.vivo.space.lib.R.color.color_24ffffff
                        : com.vivo.space.lib.R.color.color_bfbfbf);
        rightLine.setDividerColor(lineColor);
        leftLine.setDividerColor(lineColor);

        // The scroll listener stays registered on the list; removeFooterView takes away the footer
        // view but not this listener.
        recyclerView.addFooterView(footerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any scroll state change while the list cannot scroll further down tries a load,
                // e.g. a fling that settles at the end.
                if (!recyclerView.canScrollVertically(1)) {
                    triggerLoadMore();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (autoLoadEnabled) {
                    if (!recyclerView.canScrollVertically(1) && dy != 0) {
                        triggerLoadMore();
                    }
                } else {
                    if (!recyclerView.canScrollVertically(1)) {
                        triggerLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Moving to LOADING first means the burst of scroll callbacks at the bottom finds LOADING and
     * calls the listener only once; the caller must later set another state for loading to resume.
     */
    private void triggerLoadMore() {
        if (loadState == STATE_EMPTY || loadState == STATE_NO_MORE) {
            setLoadState(STATE_LOADING);
            listener.onLoadMore();
        }
    }

    private void resetRebound() {
        if (recyclerView != null) {
            try {
                if (isRebounding) {
                    // Only these two parent types are reset; with any other parent isRebounding
                    // stays true.
                    if ((recyclerView.getParent() instanceof ReboundScrollLayout) ||
                            (recyclerView.getParent() instanceof RefreshReboundScrollLayout)) {
                        recyclerView.setTranslationY(0);
                        isRebounding = false;
                        if (recyclerView.getParent() instanceof ReboundScrollLayout) {
                            ((ReboundScrollLayout) recyclerView.getParent()).resetSpring();
                        } else if (recyclerView.getParent() instanceof RefreshReboundScrollLayout) {
                            ((RefreshReboundScrollLayout) recyclerView.getParent()).resetOverScroll();
                        }
                    }
                }
            } catch (Exception ex) {
                // A failure during the reset is logged and the flag cleared, so the next state
                // change does not try again.
                LogUtils.errorWithThrowable("ForumLoadMoreFooter", "ex", ex);
                isRebounding = false;
            }
        }
    }

    /**
     * Sets COMPLETE directly, skipping the same-state check, the dividers and the rebound reset
     * that setLoadState performs.
     */
    public void showLoadedState() {
        loadState = STATE_COMPLETE;
        progressBar.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(footerText)) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(footerText);
        }
        labelView.setClickable(false);
    }

    public View getFooterView() {
        return footerView;
    }

    public TextView getLabelView() {
        return labelView;
    }

    /**
     * Stores the text for COMPLETE and shows it on the label at once, whatever the current state.
     */
    public void setFooterText(String footerText) {
        this.footerText = footerText;
        labelView.setText(footerText);
    }

    public void removeFooterView() {
        if (recyclerView != null) {
            recyclerView.removeFooterView(footerView);
        }
    }

    /**
     * Stores only; the label changes on the next entry into COMPLETE or on showLoadedState.
     */
    public void setPendingFooterText(String footerText) {
        this.footerText = footerText;
    }

    /**
     * States as the feed tabs number them: 1 loading, 2 no more pages (showing the text of
     * setNoMoreText), 3 a page landed or failed, so scrolling on loads the next one, 4 a later page
     * failed (the single-column tab), retried by a tap.
     */
    public void setState(int state) {
        if (state == 1) {
            setLoadState(STATE_LOADING);
        } else if (state == 2) {
            setLoadState(STATE_COMPLETE);
        } else if (state == 3) {
            setLoadState(STATE_NO_MORE);
        } else if (state == 4) {
            // A later page failed: the empty label stays tappable and loads it again.
            setLoadState(STATE_EMPTY);
        } else {
            setLoadState(STATE_IDLE);
        }
    }

    /** The label's text, shown at once; "" clears it. */
    public void setHintText(String hintText) {
        setFooterText(hintText);
    }

    /** The end-of-list text, shown while the state is no more pages. */
    public void setNoMoreText(String noMoreText) {
        setFooterText(noMoreText);
    }

    public void setDividersVisible(boolean visible) {
        if (rightLine == null || leftLine == null) {
            return;
        }
        rightLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        leftLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void enableAutoLoad() {
        autoLoadEnabled = true;
    }

    /**
     * Setting the current state again is a no-op, so text changed meanwhile by setFooterText is
     * not overwritten.
     */
    public void setLoadState(int loadState) {
        if (this.loadState == loadState) {
            return;
        }
        this.loadState = loadState;

        View footer = progressBar;
        TextView footerLabel = labelView;
        switch (this.loadState) {
            case STATE_IDLE:
                footer.setVisibility(View.GONE);
                footerLabel.setVisibility(View.INVISIBLE);
                // Cleared and INVISIBLE rather than GONE, so the label keeps its space and the row
                // stays as an empty strip.
                footerLabel.setText(null);
                footerLabel.setClickable(false);
                setDividersVisible(false);
                resetRebound();
                break;

            case STATE_LOADING:
                footer.setVisibility(View.VISIBLE);
                footerLabel.setVisibility(View.VISIBLE);
                // The loading text replaces whatever the label showed, though footerText itself is
                // kept for COMPLETE.
                footerLabel.setText(com.vivo.space.lib.R.string.space_lib_footer_loading);
                footerLabel.setClickable(false);
                setDividersVisible(false);
                isRebounding = true; // 加载时开始回弹
                break;

            case STATE_EMPTY:
                footer.setVisibility(View.GONE);
                footerLabel.setVisibility(View.VISIBLE);
                footerLabel.setText("");
                // A clickable, blank label: a tap calls triggerLoadMore, which retries from this
                // state.
                footerLabel.setClickable(true);
                setDividersVisible(false);
                resetRebound();
                break;

            case STATE_NO_MORE:
                footer.setVisibility(View.GONE);
                footerLabel.setVisibility(View.VISIBLE);
                // Label text is left untouched, so the label keeps its last text, including the
                // loading text if nothing set other text after LOADING.
                footerLabel.setClickable(true);
                setDividersVisible(false);
                resetRebound();
                break;

            case STATE_COMPLETE:
                footer.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(footerText)) {
                    footerLabel.setVisibility(View.VISIBLE);
                    footerLabel.setText(footerText);
                }
                footerLabel.setClickable(false);
                // Only COMPLETE shows the dividers.
                setDividersVisible(true);
                resetRebound();
                break;

            default:
                // Values other than the five states throw; setState never produces one.
                throw new AssertionError("Unknown load more mState.");
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
