/*
 * Adds a progress-and-label footer to a search result list and asks for the next page once the
 * list is scrolled to its end. The constructor inflates and attaches the footer and registers a
 * LoadMoreScrollListener, which calls triggerLoadMore; that call moves the footer to state 1 and
 * runs onLoadMore only from state 3 or 4. Since the state starts at 0, no page is requested until
 * a caller has set state 3 or 4.
 */
package search.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torviria.widget.recyclerview.VRecyclerView;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;
import com.vivo.space.search.widget.SearchResultExposureRecyclerView;

import kotlin.jvm.functions.Function0;

public final class LoadMoreFooter {

    /** Asked for the next page when the footer scrolls into view. */
    private final Function0<?> onLoadMore;

    private final HeaderAndFooterRecyclerView recyclerView;

    private final View footerView;

    private final SpaceVProgressBar progressBar;

    private final TextView labelView;

    private boolean isLoading = false;
    /**
     * Footer mode from 0 to 4; only state 1 shows the progress bar, and setState rejects any other
     * value.
     */
    private int state = 0;

    public LoadMoreFooter(@NonNull Context context, @NonNull SearchResultExposureRecyclerView searchResultExposureRecyclerView, @NonNull Function0<?> onLoadMore) {
        this.recyclerView = searchResultExposureRecyclerView;
        this.onLoadMore = onLoadMore;
        // Inflated against the footer parent for its layout params but with attachToRoot false,
        // because addFooterView below does the attaching.
        View footer = LayoutInflater.from(context).inflate(com.vivo.space.search.R.layout.space_search_list_footer_view, searchResultExposureRecyclerView.getFooterParent(), false);
        this.footerView = footer;
        View progress = footer.findViewById(com.vivo.space.search.R.id.list_footer_progressbar);
        this.progressBar = (SpaceVProgressBar) progress;
        View label = footer.findViewById(com.vivo.space.search.R.id.list_footer_label_view);
        this.labelView = (TextView) label;
        searchResultExposureRecyclerView.addFooterView(footer);
        searchResultExposureRecyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
    }

    static void triggerLoadMore(LoadMoreFooter loadMoreFooter) {
        int currentState = loadMoreFooter.state;
        // Switching to 1 before invoking means the repeated scroll callbacks that follow find
        // state 1 and return, so onLoadMore runs once per page.
        if (currentState == 3 || currentState == 4) {
            loadMoreFooter.setState(1);
            loadMoreFooter.onLoadMore.invoke();
        }
    }

    /**
     * Puts the list's translationY back to 0 only after a state 1 period, then clears the flag; on
     * an exception the flag is still cleared so the reset is not retried.
     */
    private final void resetTranslation() {
        try {
            HeaderAndFooterRecyclerView vRecyclerView = this.recyclerView;
            if (vRecyclerView != null && this.isLoading) {
                vRecyclerView.setTranslationY(0.0f);
                this.isLoading = false;
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SearchResultMoreFooter", "ex", e);
            this.isLoading = false;
        }
    }

    public final void setState(int newState) {
        if (this.state == newState) {
            return;
        }
        this.state = newState;
        View view = this.progressBar;
        TextView textView = this.labelView;
        if (newState != 0) {
            if (newState != 1) {
                if (newState != 2) {
                    if (newState != 3) {
                        if (newState != 4) {
                            throw new AssertionError("Unknown load more mState.");
                        }
                        view.setVisibility(8);
                        textView.setVisibility(0);
                        textView.setText("");
                        resetTranslation();
                        return;
                    } else {
                        view.setVisibility(8);
                        textView.setVisibility(0);
                        textView.setText("");
                        resetTranslation();
                        return;
                    }
                }
                // State 2 hides the label but keeps its space (INVISIBLE), while states 3 and 4
                // leave an empty label VISIBLE.
                view.setVisibility(8);
                textView.setText("");
                textView.setVisibility(4);
                resetTranslation();
                return;
            }
            // State 1 sets isLoading so that the next non-loading state resets the translation.
            view.setVisibility(0);
            textView.setVisibility(0);
            textView.setText(com.vivo.space.lib.R.string.space_lib_footer_loading);
            this.isLoading = true;
            return;
        }
        // State 0, the initial one: progress GONE, label INVISIBLE with no text.
        view.setVisibility(8);
        textView.setVisibility(4);
        textView.setText(null);
        resetTranslation();
    }
}
