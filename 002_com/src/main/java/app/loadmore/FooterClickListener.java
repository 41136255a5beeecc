/*
 * Forwards a click on the footer label to LoadMoreFooter.loadMore, which only retries in states 3
 * or 4.
 */
package app.loadmore;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {
    final LoadMoreFooter footer;

    FooterClickListener(LoadMoreFooter footer) {
        this.footer = footer;
    }

    @Override
    public final void onClick(View view) {
        LoadMoreFooter.loadMore(footer);
    }
}
