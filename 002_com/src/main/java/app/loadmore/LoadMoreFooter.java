/*
 * Inflates a footer row, adds it to a HeaderAndFooterRecyclerView and shows load progress through
 * an integer state from 0 to 4 set by setState. A label click and reaching the list bottom both go
 * to loadMore. In states 3 and 4 only, loadMore switches to state 1 and asks the RetryListener to
 * load again. Entering state 1 marks a rebound as pending. Entering any other state calls
 * resetRebound, which clears the list's translation and resets the spring of a ReboundScrollLayout
 * parent.
 */
package app.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.R;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.ReboundScrollLayout;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;
import com.vivo.space.service.customservice.CustomServiceActivity;

/**
 * 加载更多列表页尾视图（View）
 */
public final class LoadMoreFooter {
    private final HeaderAndFooterRecyclerView recyclerView;
    private final RetryListener listener;
    private LinearLayout contentView;
    SpaceVProgressBar progressBar;
    TextView labelView;
    private SpaceVDivider rightLine;
    private SpaceVDivider leftLine;
    /**
     * Starts at 0, so setState(0) on a new footer changes nothing and the views keep their
     * inflated visibility until another state is set.
     */
    private int state = 0;
    /**
     * Set on entering state 1 and cleared by resetRebound, so the spring reset runs at most once
     * per load.
     */
    private boolean reboundPending = false;
    /**
     * Read only when state 2 is entered, so a later setHintText shows only after the state leaves
     * 2 and returns.
     */
    private String hintText = null;

    public LoadMoreFooter(@NonNull CustomServiceActivity activity, @NonNull HeaderAndFooterRecyclerView recyclerView, @NonNull RetryListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;

        // The footer root supplies layout params, but attachToRoot is false because addFooterView
        // attaches the view below.
        View footerView = LayoutInflater.from(activity).inflate(R.layout.space_component_list_footer_view, recyclerView.getFooterRoot(), false);
        this.progressBar = footerView.findViewById(R.id.list_footer_progressbar);
        this.contentView = footerView.findViewById(R.id.list_footer_content);
        this.labelView = footerView.findViewById(R.id.list_footer_label_view);
        this.labelView.setOnClickListener(new FooterClickListener(this));
        rightLine = footerView.findViewById(R.id.right_line);
        leftLine = footerView.findViewById(R.id.left_line);
        int color = activity.getResources().getColor(LibExtendHelper.updateNightMode(activity.getResources().getConfiguration()) ? com.vivo.space.lib.R.color.color_24ffffff : com.vivo.space.lib.R.color.color_bfbfbf);
        LibExtendHelper.setViewNightMode(0, rightLine);
        LibExtendHelper.setViewNightMode(0, leftLine);
        rightLine.setDividerColor(color);
        leftLine.setDividerColor(color);
        recyclerView.addFooterView(footerView);
        recyclerView.addOnScrollListener(new FooterScrollListener(this));
    }

    /**
     * Shared entry for label clicks and bottom scrolls. Switching to state 1 before onRetry makes
     * any trigger during the retry a no-op. For example, in state 3 with the bottom reached, the
     * state becomes 1 and onRetry runs; later scroll events find state 1 and return.
     */
    static void loadMore(LoadMoreFooter footerView) {
        int i = footerView.state;
        if (i == 3 || i == 4) {
            footerView.setState(1);
            footerView.listener.onRetry();
        }
    }

    public final LinearLayout getContentView() {
        return this.contentView;
    }

    public final SpaceVProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final void setHintText(String hintText) {
        this.hintText = hintText;
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE; nothing happens unless both dividers were found in
     * the layout.
     */
    private void setDividersVisible(boolean visible) {
        if (this.rightLine != null && this.leftLine != null) {
            int i = 8;
            this.rightLine.setVisibility(visible ? 0 : 8);
            SpaceVDivider spaceVDivider = this.leftLine;
            if (visible) {
                i = 0;
            }
            spaceVDivider.setVisibility(i);
        }
    }

    /**
     * 重置下拉布局
     */
    private void resetRebound() {
        if (this.recyclerView != null) {
            try {
                // Acts only under a ReboundScrollLayout parent after state 1 has set the flag. On
                // an exception the flag is cleared too, so a failed reset is not repeated.
                if ((this.recyclerView.getParent() instanceof ReboundScrollLayout) && this.reboundPending) {
                    this.recyclerView.setTranslationY(0.0f);
                    this.reboundPending = false;
                    ((ReboundScrollLayout) this.recyclerView.getParent()).resetSpring();
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable("LoadMoreFooter", "ex", e);
                this.reboundPending = false;
            }
        }
    }

    /**
     * Does nothing if the state is unchanged; values outside 0 to 4 throw AssertionError.
     */
    public final void setState(int state) {
        if (this.state != state) {
            this.state = state;
            View progressbar = this.progressBar;
            TextView labelView = this.labelView;
            if (state != 0) {
                if (state != 1) {
                    if (state != 2) {
                        if (state != 3) {
                            if (state != 4) {
                                throw new AssertionError("Unknown load more mState.");
                            }
                            // State 4 shows a clickable label that keeps whatever text it already
                            // shows.
                            progressbar.setVisibility(View.INVISIBLE);
                            labelView.setVisibility(View.VISIBLE);
                            labelView.setClickable(true);
                            setDividersVisible(false);
                            resetRebound();
                            return;
                        }
                        // State 3 shows a clickable label with its text cleared.
                        progressbar.setVisibility(View.INVISIBLE);
                        labelView.setVisibility(View.VISIBLE);
                        labelView.setText(null);
                        labelView.setClickable(true);
                        setDividersVisible(false);
                        resetRebound();
                        return;
                    }
                    // State 2 shows hintText in a label that is not clickable, with both dividers
                    // visible.
                    progressbar.setVisibility(View.INVISIBLE);
                    labelView.setVisibility(View.VISIBLE);
                    labelView.setText(this.hintText);
                    labelView.setClickable(false);
                    setDividersVisible(true);
                    resetRebound();
                    return;
                }
                // State 1 shows the progress bar and loading text; it skips resetRebound and marks
                // the rebound pending for the next state change.
                progressbar.setVisibility(View.VISIBLE);
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(com.vivo.space.lib.R.string.space_lib_footer_loading);
                labelView.setClickable(false);
                setDividersVisible(false);
                this.reboundPending = true;
                return;
            }
            // State 0 makes the progress bar and label invisible and clears the text.
            progressbar.setVisibility(View.INVISIBLE);
            labelView.setVisibility(View.INVISIBLE);
            labelView.setText(null);
            labelView.setClickable(false);
            setDividersVisible(false);
            resetRebound();
        }
    }

    /**
     * Called by loadMore after the footer has already moved to state 1.
     */
    public interface RetryListener {
        void onRetry();
    }

}
