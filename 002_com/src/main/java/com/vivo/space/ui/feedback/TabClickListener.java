package com.vivo.space.ui.feedback;

import android.view.View;

/**
 * A tab of the feedback main screen was tapped: it becomes the current tab.
 */
final class TabClickListener implements View.OnClickListener {
    private final FeedBackMainActivity activity;
    private final int index;

    TabClickListener(FeedBackMainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.tabWidget.setCurrentTab(index);
        activity.tabAdapter.onTabSelected(index);
    }
}
