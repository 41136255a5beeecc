/*
 * Builds a footer view, attaches it and a scroll listener to a HeaderAndFooterRecyclerView, and
 * switches its progress bar and label between five states. When the list reaches its end,
 * triggerLoadMore moves from state 3 or 4 to state 1 and runs the host Runnable. The footer stays
 * in state 1 until a caller sets another state, so repeated scroll events do not run the host
 * again. setPauseLoadingMore blocks triggering altogether.
 */
package app.shop;

import com.vivo.space.shop.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;

import app.display.FontSizeUtil;

public final class ShopLoadingFooterView {
    /**
     * Set when state 1 is shown; resetTranslation acts only while this is true and then clears it.
     */
    private boolean loading = false;
    private boolean pauseLoadingMore = false;
    /**
     * Starts at 0, which triggerLoadMore does not accept, so no load is triggered until a caller
     * sets state 3 or 4.
     */
    private int footerState = 0;
    private final View footerContent;
    private final HeaderAndFooterRecyclerView recyclerView;
    private final TextView labelView;
    private final Runnable host;
    private final SpaceVProgressBar progressBar;
    private final View footerView;

    public ShopLoadingFooterView(@NonNull Context context, @NonNull HeaderAndFooterRecyclerView recyclerView, @NonNull Runnable host) {
        this.recyclerView = recyclerView;
        this.host = host;
        this.footerView = LayoutInflater.from(context).inflate(R.layout.vivoshop_list_footer_view, recyclerView.getFooterParent(), false);
        this.footerContent = footerView.findViewById(R.id.footer_content);
        this.progressBar = (SpaceVProgressBar) footerView.findViewById(R.id.list_footer_progressbar);
        TextView textView = (TextView) footerView.findViewById(R.id.list_footer_label_view);
        this.labelView = textView;
        FontSizeUtil.restrictViewFontSize(textView, 5);
        recyclerView.addFooterView(footerView);
        // The listener holds this footer and calls triggerLoadMore on it.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
    }

    /**
     * Only states 3 and 4 may start a load. The state is switched to 1 before the host runs, so
     * scroll callbacks arriving during the load return early.
     */
    static void triggerLoadMore(ShopLoadingFooterView host) {
        StringBuilder sb = new StringBuilder("checkLoadMore  mPauseLoadingMore = ");
        boolean pauseLoadingMore = host.pauseLoadingMore;
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("ShopLoadingFooterView", sb, pauseLoadingMore);
        if (!pauseLoadingMore) {
            int state = host.footerState;
            if (state != 3 && state != 4) {
                return;
            }
            host.setState(1);
            host.host.run();
        }
    }

    public final View getFooterContent() {
        return this.footerContent;
    }

    public final void setPauseLoadingMore(boolean pauseLoadingMore) {
        this.pauseLoadingMore = pauseLoadingMore;
    }

    public final void setState(int state) {
        SpaceVProgressBar footerProgress;
        TextView footerLabel;
        // Setting the current state again is a no-op, so the text and visibility are not
        // reapplied.
        if (this.footerState == state) {
            return;
        }
        this.footerState = state;
        footerProgress = this.progressBar;
        footerLabel = this.labelView;
        switch (state) {
            case 0:
                footerProgress.setVisibility(View.GONE);
                footerLabel.setVisibility(View.GONE);
                footerLabel.setText((CharSequence) null);
                resetTranslation();
                return;
            case 1:
                footerProgress.setVisibility(View.VISIBLE);
                footerLabel.setVisibility(View.VISIBLE);
                footerLabel.setText(com.vivo.space.lib.R.string.space_lib_footer_loading);
                // Records that a load is showing, so the next non-loading state resets the list's
                // Y translation once.
                this.loading = true;
                return;
            case 2:
                footerProgress.setVisibility(View.GONE);
                footerLabel.setText(R.string.vivoshop_classify_no_more_store);
                footerLabel.setVisibility(View.VISIBLE);
                resetTranslation();
                return;
            case 3:
                footerProgress.setVisibility(View.GONE);
                footerLabel.setVisibility(View.INVISIBLE);
                footerLabel.setText("");
                resetTranslation();
                return;
            case 4:
                footerProgress.setVisibility(View.GONE);
                // State 4 keeps whatever text the label already has.
                footerLabel.setVisibility(View.VISIBLE);
                resetTranslation();
                return;
            // Any value outside 0 to 4 throws, but footerState has already been set to that value.
            default:
                throw new AssertionError("Unknown load more mState.");
        }
    }

    /**
     * Acts only after a loading state. An exception is logged and the flag is still cleared, so
     * the reset is not attempted again.
     */
    private void resetTranslation() {
        try {
            HeaderAndFooterRecyclerView headerAndFooterRecyclerView = this.recyclerView;
            if (headerAndFooterRecyclerView != null && this.loading) {
                headerAndFooterRecyclerView.setTranslationY(0.0f);
                this.loading = false;
            }
        } catch (Exception ex) {
            LogUtils.errorWithThrowable("ShopLoadingFooterView", "ex", ex);
            this.loading = false;
        }
    }
}
