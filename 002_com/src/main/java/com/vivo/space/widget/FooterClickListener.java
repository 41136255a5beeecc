package com.vivo.space.widget;

import android.view.View;

/**
 * A tap on LoadMoreListView's footer (after a failed page, say) asks for the next page again, as
 * reaching the end of the list does.
 */
final class FooterClickListener implements View.OnClickListener {
    private final LoadMoreListView listView;

    FooterClickListener(LoadMoreListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        if (listView.loading || listView.loadDisabled) {
            return;
        }
        listView.showLoading();
        if (listView.loadMoreListener != null) {
            listView.loading = true;
            listView.loadMoreListener.onLoadMore();
        }
    }
}
