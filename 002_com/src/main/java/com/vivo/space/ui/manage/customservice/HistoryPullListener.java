package com.vivo.space.ui.manage.customservice;

import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.widget.customservice.CtsListView;

/**
 * The pull on the chat list's top: once far enough, the page of records before the ones shown is
 * loaded.
 */
final class HistoryPullListener implements CtsListView.HistoryLoadListener {
    private final CustomServiceActivity activity;

    HistoryPullListener(CustomServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDragStart() {
        // The soft keyboard gives way to the list while the user pulls it.
        StatusBarUtils.hideSoftInput(activity, activity.messageListView);
    }

    @Override
    public void onLoadHistory() {
        if (activity.destroyed || activity.recordController == null) {
            return;
        }
        activity.recordController.loadHistory();
    }
}
