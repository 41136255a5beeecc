package com.vivo.space.ui.forum;

import android.text.TextUtils;

import com.vivo.space.widget.CategorySelectListener;

/**
 * Picks the category of a new post from what the screen was started with: a post started from a
 * forum (and a thread type of it) goes there, and the category panel then loads that forum's
 * sub-categories. Without a forum the user picks one in the panel.
 */
final class CategoryPresenter {
    private final NewThreadActivity activity;
    private CategorySelectListener callback;

    CategoryPresenter(NewThreadActivity activity) {
        this.activity = activity;
    }

    final void setCallback(CategorySelectListener callback) {
        this.callback = callback;
    }

    final void loadCategories(String fid, String tid) {
        if (callback == null || activity.isFinishing() || TextUtils.isEmpty(fid)) {
            return;
        }
        callback.onSubCategoryChanged(fid, tid);
    }
}
