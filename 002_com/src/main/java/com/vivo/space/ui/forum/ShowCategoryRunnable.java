package com.vivo.space.ui.forum;

import android.text.TextUtils;
import android.view.View;

/**
 * Run once the new-topic screen is laid out: a new forum post that has no category yet opens the
 * category panel, so that the user picks one first.
 */
final class ShowCategoryRunnable implements Runnable {
    private final NewThreadActivity activity;

    ShowCategoryRunnable(NewThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isEditMode || activity.serviceMode) {
            return;
        }
        if (TextUtils.isEmpty(activity.forumId) && TextUtils.isEmpty(activity.categoryView.getCategoryId())
                && activity.categoryView.getVisibility() == View.GONE) {
            activity.categoryView.toggleCategoryPanel();
        }
    }
}
