package com.vivo.space.ui.manage.personal;

import android.view.View;
import android.widget.AbsListView;

/**
 * The conversation scrolled to its top while earlier messages exist: the header offers to load
 * them; elsewhere it stays quiet.
 */
final class ScrollListener implements AbsListView.OnScrollListener {
    private final PrivateLetterSendActivity activity;

    ScrollListener(PrivateLetterSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean atTop = firstVisibleItem == 0 && activity.hasMessages();
        boolean more = activity.messageParser.getCurrentPage() > 1;
        if (activity.headerProgress.getVisibility() != View.VISIBLE) {
            activity.headerText.setVisibility(atTop && more ? View.VISIBLE : View.GONE);
        }
    }
}
